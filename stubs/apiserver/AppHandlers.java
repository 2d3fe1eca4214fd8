/*
 * Stand-in for the app's own HTTP API server: the start-up area (hosts, app startup, the columns
 * list, the version check), column feeds, article detail and the image hosts.
 */
package apiserver;

import apiserver.ApiServer.Raw;
import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppHandlers {

    private AppHandlers() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // The host query: the hosts to use and a verify URL on this server that echoes "ok".
        s.on(r -> hosts(r), "hosts", "host/query");
        s.on(r -> "ok", "hosts/verify");

        // Startup: the caller's user (a new anonymous one for a device without a token) and the
        // app's build settings.
        s.on(r -> {
            Map<String, Object> u = st.userOf(r.token);
            String token = r.token;
            if (u == null) {
                token = st.anonymous(r.p("device"));
                u = st.userOf(token);
            }
            return startup(st, u, token);
        }, "app/startup");

        // The boot resource (AppResource): the splash picture and how long it shows.
        s.on(r -> {
            Map<String, Object> m = Store.ok();
            for (String k : new String[] {"splash", "splashWidth", "splashHeight", "splashTime", "splashLink"})
                m.put(k, st.app.get(k));
            return m;
        }, "app/appboot");

        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.clips)
                out.add(clipView(c));
            return out;
        }, "app/navi");

        s.on(r -> {
            Map<String, Object> m = Store.ok();
            for (String k : new String[] {"version", "minVer", "changes"})
                m.put(k, st.app.get(k));
            m.put("url", "app/" + st.app.get("appId") + ".apk");
            return m;
        }, "version");

        // A column's feed, one page; "next" is the offset of the next page, "-1" after the last.
        s.on(r -> {
            Page p = page(st, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : p.items)
                items.add(st.articleView(a, viewer(st, r)));
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", p.next);
            return m;
        }, "clip/items");

        s.on(r -> {
            Page p = page(st, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : p.items) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", "article");
                item.put("article", st.articleView(a, viewer(st, r)));
                items.add(item);
            }
            Map<String, Object> m = Store.ok("articles", items);
            m.put("next", p.next);
            m.put("itemCount", p.total);
            return m;
        }, "clip/itemsNew");

        // Article detail by articleId or itemId.
        s.on(r -> {
            Map<String, Object> a = st.article(r.p("articleId", "itemId", "id"));
            Map<String, Object> m = Store.ok();
            m.putAll(st.articleView(a, viewer(st, r)));
            return m;
        }, "article/body", "article/detail");

        // A user's posts, newest first.
        s.on(r -> {
            Map<String, Object> u = st.user(r.p("userId", "uid"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : st.postsOf(Store.str(u.get("userId"))))
                items.add(st.articleView(a, viewer(st, r)));
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", "-1");
            return m;
        }, "user/posts");

        // Images by key on the image hosts: qnUrl()+key?imageView2/..., imageCdnUrl()+"img/"+key+"/WxH".
        s.on(r -> {
            String key = r.path;
            if (key.startsWith("viewImg/"))
                key = key.substring(8);
            if (key.startsWith("img/")) {
                key = key.substring(4);
                int slash = key.lastIndexOf('/');
                if (slash > 0)
                    key = key.substring(0, slash);
            }
            byte[] data = st.image(key);
            return data == null ? new Raw(404, "text/plain", "no such image".getBytes())
                    : new Raw(200, "image/jpeg", data);
        }, "#image");
    }

    static String viewer(Store st, Req r) {
        Map<String, Object> u = st.userOf(r.token);
        return u == null ? null : Store.str(u.get("userId"));
    }

    /** AppStartup as the startup and sign-in calls answer it. */
    static Map<String, Object> startup(Store st, Map<String, Object> user, String token) {
        Map<String, Object> m = Store.ok();
        m.put("auth", 0);
        m.put("token", token);
        m.put("userId", user.get("userId"));
        m.put("user", st.meView(user));
        Map<String, Object> build = new LinkedHashMap<>();
        build.put("id", Long.parseLong(Store.str(st.app.get("appId"))));
        build.put("name", st.app.get("name"));
        build.put("runtime", st.app.get("runtime"));
        m.put("buildParam", build);
        return m;
    }

    static Map<String, Object> clipView(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "name", "template", "columnType", "sort", "desc"})
            m.put(k, c.get(k));
        m.put("icon", c.getOrDefault("icon", ""));
        m.put("url", c.getOrDefault("url", ""));
        return m;
    }

    static final class Page {
        List<Map<String, Object>> items;
        String next;
        int total;
    }

    static Page page(Store st, Req r) {
        String clipId = r.p("clipId", "id");
        if (clipId != null)
            st.clip(clipId);
        List<Map<String, Object>> all = st.feed(clipId);
        return slice(all, r);
    }

    static Page slice(List<Map<String, Object>> all, Req r) {
        int from = Math.max(0, r.i(0, "next", "offset", "start"));
        int size = Math.max(1, r.i(20, "size", "num", "count"));
        Page p = new Page();
        p.total = all.size();
        p.items = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        p.next = from + size < all.size() ? String.valueOf(from + size) : "-1";
        return p;
    }

    static Map<String, Object> hosts(Req r) {
        String here = "http://" + r.headerHost + "/";
        Map<String, Object> m = Store.ok();
        for (String[] k : new String[][] {{"main", r.host.isEmpty() ? "gateway.example" : r.host},
                {"backup", r.host.isEmpty() ? "gateway.example" : r.host}, {"image", "media.example"}}) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("host", k[1]);
            item.put("verify", here + k[1] + "/hosts/verify");
            item.put("result", "ok");
            m.put(k[0], item);
        }
        return m;
    }
}
