/*
 * Stand-in for the app's own HTTP API server: the daily tabloid. Two issues, each a few of the
 * store's articles with a two-option vote. "tabloid/detail" gives an issue (its items with their
 * vote counts, the viewer's own vote and the two newest comments; nextId is the issue before it,
 * 0 for the first), "tabloid/list" the past issues, "tabloid/item" one item with its article, and
 * "tabloid/vote" counts a signed-in user's vote once per item. Comments on an item are comments on
 * its article (PostHandlers).
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TabloidHandlers {

    private TabloidHandlers() {
    }

    /** Issues, newest first: id, issue date, title, then items as article id, item id, vote question. */
    static final String[][] ISSUES = {
            {"8002", "20261214", "今日小报", "3001", "8102", "新公园你会去吗？"},
            {"8001", "20261213", "昨日小报", "3002", "8101", "地铁延长段方便吗？"},
    };
    static final String[] OPTIONS = {"会", "不会"};

    static void register(ApiServer s) {
        Store st = s.store;
        // The voters of each option ("<itemId>-<n>").
        Map<String, Set<String>> votes = new LinkedHashMap<>();
        s.on(r -> issue(st, votes, find(r.p("tabloidId")), AppHandlers.viewer(st, r)), "tabloid/detail");
        s.on(r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] t : ISSUES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("tabloidId", Long.parseLong(t[0]));
                m.put("title", t[2]);
                m.put("icon", "");
                m.put("issue", t[1]);
                items.add(m);
            }
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", "-1");
            return m;
        }, "tabloid/list");
        s.on(r -> {
            String[] t = findItem(r.p("tabloidItemId"));
            String viewer = AppHandlers.viewer(st, r);
            Map<String, Object> m = Store.ok();
            m.put("articleId", t[3]);
            m.put("title", st.article(t[3]).get("title"));
            m.put("headImage", "");
            m.put("article", st.articleView(st.article(t[3]), viewer));
            m.put("vote", vote(votes, t, viewer));
            return m;
        }, "tabloid/item");
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            String optionId = r.p("optionId");
            int dash = optionId == null ? -1 : optionId.indexOf('-');
            String[] t = dash < 0 ? null : findItem(optionId.substring(0, dash));
            if (t == null || !optionId.matches("\\d+-[01]"))
                throw new Store.Fail(Store.NOT_FOUND, "投票选项不存在");
            synchronized (votes) {
                for (int i = 0; i < OPTIONS.length; i++)
                    if (votes.getOrDefault(t[4] + "-" + i, new LinkedHashSet<>()).contains(me))
                        throw new Store.Fail(Store.BAD_REQUEST, "您已经投过票了");
                votes.computeIfAbsent(optionId, k -> new LinkedHashSet<>()).add(me);
            }
            return Store.ok();
        }, "tabloid/vote");
    }

    static String[] find(String tabloidId) {
        for (String[] t : ISSUES)
            if (t[0].equals(tabloidId))
                return t;
        throw new Store.Fail(Store.NOT_FOUND, "小报不存在");
    }

    /** An item by its id, or by its article's id (the detail screen reloads its article by that). */
    static String[] findItem(String itemId) {
        for (String[] t : ISSUES)
            if (t[4].equals(itemId) || t[3].equals(itemId))
                return t;
        throw new Store.Fail(Store.NOT_FOUND, "小报文章不存在");
    }

    static Map<String, Object> issue(Store st, Map<String, Set<String>> votes, String[] t, String viewer) {
        List<Map<String, Object>> hot = new ArrayList<>();
        List<Map<String, Object>> comments = st.comments(t[3]);
        for (Map<String, Object> c : comments.subList(0, Math.min(2, comments.size())))
            hot.add(st.commentView(c, viewer));
        Map<String, Object> vote = vote(votes, t, viewer);
        int voters = 0;
        for (Object o : (List<?>) vote.get("options"))
            voters += (Integer) ((Map<?, ?>) o).get("count");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("articleId", t[3]);
        item.put("tabloidItemId", t[4]);
        item.put("title", st.article(t[3]).get("title"));
        item.put("headImage", "");
        item.put("count", comments.size() + voters);
        item.put("hotComments", hot);
        item.put("vote", vote);
        Map<String, Object> m = Store.ok();
        m.put("issue", t[1]);
        m.put("title", t[2]);
        m.put("headImage", "");
        int at = java.util.Arrays.asList(ISSUES).indexOf(t);
        m.put("nextId", at + 1 < ISSUES.length ? Long.parseLong(ISSUES[at + 1][0]) : 0);
        m.put("count", comments.size() + voters);
        m.put("avatars", new ArrayList<String>());
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item);
        m.put("items", items);
        return m;
    }

    static Map<String, Object> vote(Map<String, Set<String>> votes, String[] t, String viewer) {
        List<Map<String, Object>> options = new ArrayList<>();
        synchronized (votes) {
            for (int i = 0; i < OPTIONS.length; i++) {
                Set<String> who = votes.getOrDefault(t[4] + "-" + i, new LinkedHashSet<>());
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("optionId", t[4] + "-" + i);
                o.put("text", OPTIONS[i]);
                o.put("count", who.size());
                o.put("voted", viewer != null && who.contains(viewer));
                options.add(o);
            }
        }
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("voteDesc", t[5]);
        v.put("options", options);
        return v;
    }
}
