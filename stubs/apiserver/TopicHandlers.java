/*
 * Stand-in for the app's own HTTP API server: topics (subjects). A few topics of the first column,
 * listed page by page ("subject/list": cursor "from", page size "offset"; or by "type": cursor
 * "offset", page size "count") and found by a keyword in
 * their title or text ("subject/search": cursor "offset", page size "size"), followed by users
 * ("subject/follows", "subject/follow", "subject/unfollow"). "next" is the cursor
 * of the next page, "-1" after the last. A topic's posts are the stored posts with its id as
 * "issueId": they give its counts ("dynamicCount" posts, "actionCount" people). A topics column's
 * page ("subject/index") recommends its topics; a topic's header ("subject/detail") carries its
 * counts, the caller's follow and the people who posted. A topic's picture ("imageId") is one of the
 * seed's pictures, or none.
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicHandlers {

    private TopicHandlers() {
    }

    static final String[][] TOPICS = {
            {"7001", "邻里互助", "有困难就说，邻居们来帮忙", "pic-stroller"},
            {"7002", "周末去哪儿", "分享周边好玩的地方", ""},
            {"7003", "美食探店", "街坊推荐的小馆子", ""},
    };

    static void register(ApiServer s) {
        Store st = s.store;
        // The topic lists of a column (subjectList: "type", cursor "offset", page size "count")
        // and the plain list of all topics (cursor "from", page size "offset").
        s.on(r -> r.p("type") != null ? page(st, all(st), r.p("offset"), r.p("count"))
                : page(st, all(st), r.p("from"), r.p("offset")), "subject/list");
        s.on(r -> {
            String kw = r.p("keyword");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> t : all(st))
                if (kw == null || kw.isEmpty() || Store.str(t.get("title")).contains(kw)
                        || Store.str(t.get("content")).contains(kw))
                    found.add(t);
            return page(st, found, r.p("offset"), r.p("size"));
        }, "subject/search");
        // A user's followed topics ("subject/follows": "userId", or the caller; cursor "offset",
        // page size "count"), kept on the user, and the caller following or leaving one.
        s.on(r -> {
            Map<String, Object> u = r.p("userId") == null || r.p("userId").isEmpty() ? st.caller(r.token)
                    : st.user(r.p("userId"));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> t : all(st))
                    if (followed(u).contains(Store.str(t.get("subjectId"))))
                        found.add(t);
            }
            Map<String, Object> m = page(st, found, r.p("offset"), r.p("count"));
            m.put("followedCnt", found.size());
            return m;
        }, "subject/follows");
        s.on(r -> {
            Map<String, Object> u = st.member(r.token);
            synchronized (st) {
                if (r.path.toLowerCase().endsWith("unfollow"))
                    followed(u).remove(r.p("subjectId"));
                else
                    followed(u).add(r.p("subjectId"));
            }
            return Store.ok();
        }, "subject/follow", "subject/unfollow", "subject/unFollow");
        s.on(r -> {
            Map<String, Object> m = Store.ok("recommendSubs", all(st));
            m.put("recommendSubs2", new ArrayList<>());
            m.put("headlines", new ArrayList<>());
            return m;
        }, "subject/index");
        s.on(r -> {
            Map<String, Object> t = null;
            for (Map<String, Object> one : all(st))
                if (Store.str(one.get("subjectId")).equals(r.p("subjectId")))
                    t = one;
            if (t == null)
                throw new Store.Fail(Store.BAD_REQUEST, "话题不存在");
            Map<String, Object> m = Store.ok();
            m.putAll(t);
            Map<String, Object> u = st.userOf(r.token);
            synchronized (st) {
                m.put("followed", u != null && followed(u).contains(r.p("subjectId")) ? 1 : 0);
                List<Map<String, Object>> users = new ArrayList<>();
                for (String id : people(st, r.p("subjectId"))) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("userId", id);
                    one.put("avatar", Store.str(st.user(id).get("avatar")));
                    users.add(one);
                }
                m.put("actionUsers", users);
            }
            return m;
        }, "subject/detail");
    }

    /** The posts to the topic subjectId, newest first. */
    static List<Map<String, Object>> posts(Store st, String subjectId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : st.feed(null))
            if (Store.str(subjectId).equals(Store.str(a.get("issueId"))))
                out.add(a);
        return out;
    }

    /** The people who posted to the topic, the latest first. */
    static java.util.Set<String> people(Store st, String subjectId) {
        java.util.Set<String> out = new java.util.LinkedHashSet<>();
        for (Map<String, Object> a : posts(st, subjectId))
            out.add(Store.str(a.get("userId")));
        return out;
    }

    @SuppressWarnings("unchecked")
    static java.util.Set<String> followed(Map<String, Object> u) {
        return (java.util.Set<String>) u.computeIfAbsent("followSubjects", k -> new java.util.LinkedHashSet<String>());
    }

    static List<Map<String, Object>> all(Store st) {
        String clipId = Store.str(st.clips.get(0).get("id"));
        for (Map<String, Object> c : st.clips)
            if (Store.num(c.get("columnType")) == 37) {
                clipId = Store.str(c.get("id"));
                break;
            }
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TOPICS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("subjectId", t[0]);
            m.put("title", t[1]);
            m.put("content", t[2]);
            m.put("clipId", clipId);
            m.put("imageId", t[3]);
            m.put("actionCount", people(st, t[0]).size());
            m.put("dynamicCount", posts(st, t[0]).size());
            m.put("canContribute", 1);
            out.add(m);
        }
        return out;
    }

    static Map<String, Object> page(Store st, List<Map<String, Object>> all, String cursor, String count) {
        int from = parse(cursor, 0);
        int size = Math.max(1, parse(count, 20));
        List<Map<String, Object>> items = from >= all.size() ? new ArrayList<>()
                : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        Map<String, Object> m = Store.ok("items", items);
        m.put("next", from + size < all.size() ? String.valueOf(from + size) : "-1");
        return m;
    }

    static int parse(String s, int dflt) {
        try {
            return s == null || s.isEmpty() ? dflt : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }
}
