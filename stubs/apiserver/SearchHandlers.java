/*
 * Stand-in for the app's own HTTP API server: search. Articles are found by a keyword in their
 * title or summary (newest first, paged like the column feeds); the hot keywords are the columns'
 * names; the suggestions for a typed text are the article titles that contain it; the portal's
 * search ("portal/search") answers a web page of the results.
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

        // A column's search results as the web page that the portal's search shows: each matching
        // article's title, linked to its page.
        s.on(r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>搜索结果</title></head><body>");
            List<Map<String, Object>> found = matching(st, r.p("keyword"), r.p("clipId"));
            for (Map<String, Object> a : found)
                html.append("<p><a href=\"../article/").append(Store.str(a.get("id"))).append("\">")
                        .append(Store.str(a.get("title"))).append("</a></p>");
            if (found.isEmpty())
                html.append("<p>没有找到相关内容</p>");
            html.append("</body></html>");
            return new ApiServer.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }, "portal/search");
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
