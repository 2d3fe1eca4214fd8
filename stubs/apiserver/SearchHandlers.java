/*
 * Stand-in for the app's own HTTP API server: search. Articles are found by a keyword in their
 * title or summary (newest first, paged like the column feeds); the hot keywords are the columns'
 * names; the suggestions for a typed text are the article titles that contain it.
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchHandlers {

    private SearchHandlers() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // VoSearchResult: items of FeedItemBvo (the article and its column), "next" the offset of
        // the next page, "-1" after the last.
        s.on(r -> {
            AppHandlers.Page p = AppHandlers.slice(matching(st, r.p("keyword"), r.p("clipId")), r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : p.items) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("article", st.articleView(a, AppHandlers.viewer(st, r)));
                Map<String, Object> clip = new LinkedHashMap<>();
                clip.put("clipId", Store.str(a.get("clipId")));
                clip.put("name", st.clip(Store.str(a.get("clipId"))).get("name"));
                item.put("clip", clip);
                items.add(item);
            }
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", p.next);
            return m;
        }, "search/article");

        // Plain JSON lists of words.
        s.on(r -> {
            List<String> words = new ArrayList<>();
            for (Map<String, Object> c : st.clips)
                words.add(Store.str(c.get("name")));
            return words;
        }, "search/hotKeyword");

        s.on(r -> {
            List<String> words = new ArrayList<>();
            for (Map<String, Object> a : matching(st, r.p("keyword"), r.p("clipId")))
                if (words.size() < 10)
                    words.add(Store.str(a.get("title")));
            return words;
        }, "search/tipsKey");
    }

    static List<Map<String, Object>> matching(Store st, String keyword, String clipId) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (keyword == null || keyword.trim().isEmpty())
            return out;
        String k = keyword.trim();
        for (Map<String, Object> a : st.feed(clipId == null || clipId.isEmpty() ? null : clipId))
            if (Store.str(a.get("title")).contains(k) || Store.str(a.get("summary")).contains(k))
                out.add(a);
        return out;
    }
}
