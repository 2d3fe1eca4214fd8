/*
 * Stand-in for the app's own HTTP API server: topics (subjects). A few topics of the first column,
 * listed page by page ("subject/list": cursor "from", page size "offset"; or by "type": cursor
 * "offset", page size "count") and found by a keyword in
 * their title or text ("subject/search": cursor "offset", page size "size"). "next" is the cursor
 * of the next page, "-1" after the last.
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
            {"7001", "邻里互助", "有困难就说，邻居们来帮忙"},
            {"7002", "周末去哪儿", "分享周边好玩的地方"},
            {"7003", "美食探店", "街坊推荐的小馆子"},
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
    }

    static List<Map<String, Object>> all(Store st) {
        String clipId = Store.str(st.clips.get(0).get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TOPICS) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("subjectId", t[0]);
            m.put("title", t[1]);
            m.put("content", t[2]);
            m.put("clipId", clipId);
            m.put("imageId", "");
            m.put("actionCount", 3);
            m.put("dynamicCount", 5);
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
