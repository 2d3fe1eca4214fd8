/*
 * Stand-in for the app's own HTTP API server: the community board. Its contributions are the
 * store's live posts, newest first, a page from "next" of "end" items: "contrib/list" all of them
 * (status "start" 1: only the staff's notices), "contrib/byme" the caller's own, "contrib/liked"
 * those the caller liked (ContribWithUserBvo: contribs with id and like, and the caller's counts).
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommunityHandlers {

    private CommunityHandlers() {
    }

    static final int NOTICE = 1;

    static void register(ApiServer s) {
        Store st = s.store;
        s.on(r -> page(st, r, a -> r.i(0, "start") != NOTICE
                || Boolean.TRUE.equals(st.user(Store.str(a.get("userId"))).get("admin"))), "contrib/list");
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            return page(st, r, a -> me.equals(Store.str(a.get("userId"))));
        }, "contrib/byme");
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            return page(st, r, a -> Boolean.TRUE.equals(st.articleView(a, me).get("agreed")));
        }, "contrib/liked");
    }

    static Map<String, Object> page(Store st, Req r, java.util.function.Predicate<Map<String, Object>> keep) {
        String viewer = AppHandlers.viewer(st, r);
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> a : st.feed(null))
            if (keep.test(a))
                all.add(a);
        int from = Math.max(0, r.i(0, "next"));
        int size = Math.max(1, r.i(20, "end"));
        List<Map<String, Object>> contribs = new ArrayList<>();
        for (Map<String, Object> a : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size))) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", Store.str(a.get("id")));
            c.put("like", Boolean.TRUE.equals(st.articleView(a, viewer).get("agreed")) ? 1 : 0);
            contribs.add(c);
        }
        int comments = 0, stars = 0, mine = 0;
        for (Map<String, Object> a : st.feed(null)) {
            if (viewer != null && viewer.equals(Store.str(a.get("userId")))) {
                mine++;
                stars += st.likeCount(Store.str(a.get("id")), false);
                comments += st.comments(Store.str(a.get("id"))).size();
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("comment", comments);
        counts.put("star", stars);
        counts.put("contribCount", mine);
        Map<String, Object> m = Store.ok("contribs", contribs);
        m.put("counts", counts);
        return m;
    }
}
