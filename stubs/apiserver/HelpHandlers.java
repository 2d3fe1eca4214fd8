/*
 * Stand-in for the app's own HTTP API server: mutual help. "helpUser/tags" is the tag tree a
 * question is filed under (one root whose children are groups of tags). A question itself is a
 * post (PostHandlers' "clip/post") that carries the tag it was filed under; an answer is a comment
 * on it. "helpUser/waitMeReply" lists the others' questions the caller hasn't answered yet,
 * "helpUser/myReply" those the caller answered (WaitMeReplyBvo, with the caller as helper).
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HelpHandlers {

    private HelpHandlers() {
    }

    /** Groups: id, name, then tags as id, name. */
    static final String[][] TAGS = {
            {"61", "生活", "611", "家电维修", "612", "搬家"},
            {"62", "出行", "621", "拼车", "622", "问路"},
    };

    static void register(ApiServer s) {
        Store st = s.store;
        s.on(r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] g : TAGS) {
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 2; i + 1 < g.length; i += 2)
                    tags.add(tag(g[i], g[i + 1], new ArrayList<>()));
                groups.add(tag(g[0], g[1], tags));
            }
            List<Map<String, Object>> root = new ArrayList<>();
            root.add(tag("6", "求助", groups));
            return root;
        }, "helpUser/tags");
        s.on(r -> replies(st, r, false), "helpUser/waitMeReply");
        s.on(r -> replies(st, r, true), "helpUser/myReply");
    }

    static Map<String, Object> tag(String id, String name, List<Map<String, Object>> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tagId", id);
        m.put("name", name);
        m.put("hot", false);
        m.put("children", children);
        return m;
    }

    /** The name of a tag a question may be filed under; blank for an unknown tag. */
    static String name(String tagId) {
        for (String[] g : TAGS)
            for (int i = 2; i + 1 < g.length; i += 2)
                if (g[i].equals(tagId))
                    return g[i + 1];
        return "";
    }

    static boolean known(String tagId) {
        return !name(tagId).isEmpty();
    }

    /** The others' questions that the caller answered (or not yet), a page of them. */
    static Map<String, Object> replies(Store st, Req r, boolean answered) {
        Map<String, Object> me = st.caller(r.token);
        String meId = Store.str(me.get("userId"));
        List<Map<String, Object>> questions = new ArrayList<>();
        int helped = 0;
        for (Map<String, Object> a : st.feed(null)) {
            if (a.get("tagId") == null || meId.equals(Store.str(a.get("userId"))))
                continue;
            boolean mine = false;
            for (Map<String, Object> c : st.comments(Store.str(a.get("id"))))
                mine |= meId.equals(Store.str(c.get("userId")));
            helped += mine ? 1 : 0;
            if (mine == answered)
                questions.add(a);
        }
        AppHandlers.Page page = AppHandlers.slice(questions, r);
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> a : page.items) {
            Map<String, Object> view = st.articleView(a, meId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("replyCount", String.valueOf(st.comments(Store.str(a.get("id"))).size()));
            view.put("data", data);
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("tagId", a.get("tagId"));
            tag.put("name", name(Store.str(a.get("tagId"))));
            tag.put("isTag", 1);
            List<Map<String, Object>> tags = new ArrayList<>();
            tags.add(tag);
            view.put("tags", tags);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("article", view);
            articles.add(item);
        }
        Map<String, Object> helpUser = new LinkedHashMap<>();
        helpUser.put("helpCnt", helped);
        helpUser.put("agreedCnt", 0);
        helpUser.put("tags", new ArrayList<>());
        Map<String, Object> helper = st.meView(me);
        helper.put("helpUser", helpUser);
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("total", page.total);
        Map<String, Object> m = Store.ok("articles", articles);
        m.put("next", page.next);
        m.put("url", total);
        m.put("warmUser", helper);
        return m;
    }
}
