/*
 * Stand-in for the app's own HTTP API server: the start-up area (hosts, app startup, the columns
 * list, the version check, the portal's app list and app switch, its regions and a city's areas),
 * column feeds, article detail and the image hosts.
 */
package apiserver;

import apiserver.ApiServer.Raw;
import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppHandlers {

    private AppHandlers() {
    }

    /**
     * Who viewed the user's homepage: how many, the avatars of the latest four (";"-joined) and
     * the time of the last visit; and the time somebody last followed the user.
     */
    static Map<String, Object> userExt(Store st, Map<String, Object> me) {
        List<String> ids;
        long last = 0;
        synchronized (st) {
            ids = new ArrayList<>(UserHandlers.viewers(me).keySet());
            for (Long t : UserHandlers.viewers(me).values())
                last = Math.max(last, t);
        }
        java.util.Collections.reverse(ids);
        StringBuilder icons = new StringBuilder();
        for (String id : ids.subList(0, Math.min(4, ids.size()))) {
            String avatar = Store.str(st.user(id).get("avatar"));
            if (!avatar.isEmpty())
                icons.append(icons.length() > 0 ? ";" : "").append(avatar);
        }
        Map<String, Object> ext = new LinkedHashMap<>();
        ext.put("viewMeTotal", ids.size());
        ext.put("viewMeIcons", icons.toString());
        ext.put("viewMeLast", last);
        ext.put("newFriendsLast", Store.num(me.getOrDefault("followedAt", 0L)));
        return ext;
    }

    /**
     * The operator puts the seed's splash ad ("splashAd", a picture key) up, or takes it down: a
     * test's own call. The ad opens its link ("splashLink").
     */
    public static void splashAd(ApiServer server, boolean up) {
        synchronized (server.store) {
            server.store.app.put("splash", up ? server.baseUrl() + "/viewImg/" + server.store.app.get("splashAd") : "");
        }
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // The host query: the hosts to use and a verify URL on this server that echoes "ok".
        s.on(r -> hosts(r), "hosts");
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

        // The caller's app's columns: a portal app of its own ("app" header) lists its own.
        s.on(r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : st.appClips)
                if (Store.str(c.get("appId")).equals(r.app))
                    out.add(clipView(c));
            if (out.isEmpty())
                for (Map<String, Object> c : st.clips)
                    out.add(clipView(c));
            return out;
        }, "app/navi");

        // The apps a portal user can switch to (SelectAppMeta), one page from "offset": nearest
        // first to the caller's "lng,lat" ("lbs"), with the nearest as the recommended app; in the
        // seed's order without a location.
        List<Map<String, Object>> apps = seedList("apps");
        s.on(r -> {
            List<Map<String, Object>> all = new ArrayList<>(apps);
            double[] here = lngLat(r.p("lbs"));
            if (here != null)
                all.sort(java.util.Comparator.comparingDouble(a -> distance(here, lngLat(Store.str(a.get("lbs"))))));
            Page p = slice(all, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : p.items)
                items.add(appView(a));
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", p.next);
            if (here != null && !all.isEmpty())
                m.put("info", java.util.Collections.singletonMap("recommendApp", appView(all.get(0))));
            return m;
        }, "app/selectApp");

        // The caller's portal switches to the app of "partnerId".
        s.on(r -> {
            String appId = r.p("partnerId");
            Map<String, Object> app = null;
            for (Map<String, Object> a : apps)
                if (Store.str(a.get("appId")).equals(appId))
                    app = a;
            if (app == null)
                throw new Store.Fail(Store.NOT_FOUND, "应用不存在");
            Map<String, Object> u = st.caller(r.token);
            synchronized (st) {
                u.put("portalAppId", appId);
            }
            return Store.ok();
        }, "portal/setApp");

        // The portal's regions (PortalRegions), one page, with "longNext" the next offset (0 after
        // the last); PortalRegionListManager sends the offset as "uid_opt", the page size as
        // "plt_opt" and the caller's "lng,lat" as "tagId" (nearest first). regionsByCode keeps those
        // whose name contains "region".
        List<Map<String, Object>> regions = seedList("regions");
        s.on(r -> {
            List<Map<String, Object>> all = new ArrayList<>(regions);
            if (r.path.endsWith("ByCode"))
                all.removeIf(g -> !Store.str(g.get("name")).contains(Store.str(r.p("region"))));
            double[] here = lngLat(r.p("tagId"));
            if (here != null)
                all.sort(java.util.Comparator.comparingDouble(g -> distance(here, lngLat(Store.str(g.get("lbs"))))));
            int from = Math.max(0, r.i(0, "uid_opt"));
            int size = Math.max(1, r.i(20, "plt_opt"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = from; i < all.size() && i < from + size; i++)
                items.add(regionView(all.get(i)));
            Map<String, Object> m = Store.ok("items", items);
            m.put("longNext", from + size < all.size() ? from + size : 0);
            return m;
        }, "portal/regions", "portal/regionsByCode");

        // The caller chooses the region "snsRegion"; the answer is the region (PortalRegion).
        s.on(r -> {
            Map<String, Object> region = region(regions, r.p("snsRegion"));
            Map<String, Object> u = st.caller(r.token);
            synchronized (st) {
                u.put("portalRegionId", region.get("id"));
            }
            Map<String, Object> m = Store.ok();
            m.putAll(regionView(region));
            return m;
        }, "portal/setRegion");

        // The portal's start (PortalStartup): the region "regionId", else the caller's chosen one;
        // no region when neither is known.
        s.on(r -> {
            Map<String, Object> u = st.userOf(r.token);
            String id = r.p("regionId");
            if (id == null && u != null)
                id = (String) u.get("portalRegionId");
            return id == null ? Store.ok() : Store.ok("region", regionView(region(regions, id)));
        }, "portal/startup");

        // The first-level areas of a big city (CityMetaBean): those of the caller's chosen region,
        // else of the region of this app.
        s.on(r -> {
            Map<String, Object> u = st.userOf(r.token);
            Object id = u == null ? null : u.get("portalRegionId");
            Map<String, Object> region = null;
            for (Map<String, Object> g : regions)
                if (id != null ? g.get("id").equals(id) : Store.str(g.get("appId")).equals(Store.str(st.app.get("appId"))))
                    region = g;
            return Store.ok("data", region == null ? new ArrayList<>() : region.get("areas"));
        }, "bigcity/getFirstLevelArea");

        // A column's tags to filter its feed by (ClipTagFilterMeta): one group, the column, with
        // its tags.
        s.on(r -> {
            Map<String, Object> clip = st.clip(r.p("clipId"));
            List<Map<String, Object>> tags = new ArrayList<>();
            for (Object o : (List<?>) clip.getOrDefault("tags", new ArrayList<>())) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("tagId", ((Map<?, ?>) o).get("id"));
                tag.put("name", ((Map<?, ?>) o).get("name"));
                tags.add(tag);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("tagId", clip.get("id"));
            group.put("name", clip.get("name"));
            group.put("children", tags);
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(group);
            return out;
        }, "clip/tags");

        // A job category's feed (MixFeedBvo), the "keyword feed": the column's articles set to that
        // category, or, for those set to none, whose title or text names it.
        s.on(r -> {
            String category = r.p("category");
            String name = null;
            for (String[] c : DatingHandlers.JOB_CATEGORIES)
                if (c[0].equals(category))
                    name = c[1];
            if (name == null)
                throw new Store.Fail(Store.NOT_FOUND, "分类不存在");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : st.feed(r.p("clipId"))) {
                Map<String, Object> set;
                synchronized (DatingHandlers.ITEM_CATEGORIES) {
                    set = DatingHandlers.ITEM_CATEGORIES.get(Store.str(a.get("id")));
                }
                String text = a.get("title") + " " + a.get("content");
                if (set != null ? PostHandlers.list((String) set.get("categoryIds")).contains(category) : text.contains(name))
                    found.add(a);
            }
            return articlesPage(st, r, found);
        }, "clip/categoryItems");

        // An area's feed (MixFeedBvo): the articles of that area, newest first.
        s.on(r -> {
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : st.feed(null))
                if (Store.str(a.get("areaId")).equals(r.p("areaId")))
                    found.add(a);
            return articlesPage(st, r, found);
        }, "app/areaArticles");

        // Whether the caller follows a keyword (tagId), and following or unfollowing it ("remove" 1).
        s.on(r -> {
            Map<String, Object> u = st.userOf(r.token);
            boolean on = u != null && followTags(st, u).contains(r.p("tagId"));
            return Store.ok("data", java.util.Collections.singletonMap("following", on ? 1 : 0));
        }, "userTag/followingTag");
        s.on(r -> {
            Map<String, Object> u = st.member(r.token);
            synchronized (st) {
                if ("1".equals(r.p("remove")))
                    followTags(st, u).remove(r.p("tagId"));
                else
                    followTags(st, u).add(r.p("tagId"));
            }
            return Store.ok();
        }, "userTag/follow");

        // The user's new counts (AppCounts): per column the time of its newest article; for a
        // signed-in caller who viewed their homepage and the last new follower (userExt), and the
        // comments and likes on their posts and how many they are (contrib, as the community board's counts).
        s.on(r -> {
            Map<String, Object> clips = new LinkedHashMap<>();
            for (Map<String, Object> c : st.clips) {
                List<Map<String, Object>> feed = st.feed(Store.str(c.get("id")));
                clips.put(Store.str(c.get("id")), feed.isEmpty() ? 0L : Store.num(feed.get(0).get("articleTime")));
            }
            Map<String, Object> m = Store.ok("clips", clips);
            Map<String, Object> me = st.userOf(r.token);
            if (me != null && !Boolean.TRUE.equals(me.get("anonymous"))) {
                m.put("userExt", userExt(st, me));
                m.put("contrib", CommunityHandlers.page(st, r, a -> false).get("counts"));
            }
            return m;
        }, "app/counts");

        // The stylesheet of article pages (VoCss).
        s.on(r -> Store.ok("article", st.app.get("articleCss")), "css");

        s.on(r -> {
            Map<String, Object> m = Store.ok();
            for (String k : new String[] {"version", "minVer", "changes"})
                m.put(k, st.app.get(k));
            m.put("url", s.baseUrl() + "/app/" + st.app.get("appId") + ".apk");
            return m;
        }, "version");
        // The app's package of the version above (a zip holding the version), that the update downloads.
        s.on(r -> {
            if (!r.path.equals("app/" + st.app.get("appId") + ".apk"))
                throw new Store.Fail(404, "接口不存在: " + r.path);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            // The package served here is a zip holding only version.txt with the version string,
            // though its content type names an Android package; a real Android package must also
            // hold at least AndroidManifest.xml and be signed, so Android's package installer
            // would not install this one.
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                zip.write(String.valueOf(st.app.get("version")).getBytes("UTF-8"));
            }
            return new Raw(200, "application/vnd.android.package-archive", bytes.toByteArray());
        }, "app/*");

        // A column's feed, one page, as ClipItemPage (items) and MixFeedBvo (articles) read it;
        // "next" is the offset of the next page, "-1" after the last.
        s.on(r -> {
            Page p = page(st, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : p.items) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", "article");
                item.put("article", st.articleView(a, viewer(st, r)));
                items.add(item);
            }
            Map<String, Object> m = Store.ok(r.path.equals("clip/items") ? "items" : "articles", items);
            m.put("next", p.next);
            m.put("itemCount", p.total);
            String clipId = r.p("clipId", "id");
            if (clipId != null) {
                // The column with the time of its newest article (the app's new-count badges).
                List<Map<String, Object>> all = st.feed(clipId);
                long newest = all.isEmpty() ? 0 : Store.num(all.get(0).get("articleTime"));
                Map<String, Object> clip = new LinkedHashMap<>();
                clip.put("clipId", clipId);
                clip.put("name", st.clip(clipId).get("name"));
                clip.put("ctime", newest);
                clip.put("updateTime", newest);
                m.put("clip", clip);
            }
            return m;
        }, "clip/items", "clip/itemsNew");

        // Article detail by articleId or itemId.
        s.on(r -> {
            Map<String, Object> a = st.article(r.p("articleId", "itemId", "id"));
            Map<String, Object> m = Store.ok();
            m.putAll(st.articleView(a, viewer(st, r)));
            m.put("summary", a.get("content")); // the body (HTML), which the article screens parse from "summary"
            if (r.flag("comments")) {
                List<Map<String, Object>> comments = new ArrayList<>();
                for (Map<String, Object> c : st.comments(Store.str(a.get("id"))))
                    if (comments.size() < 10)
                        comments.add(st.commentView(c, viewer(st, r)));
                m.put("comments", comments);
            }
            return m;
        }, "article/body", "article", "article/trade");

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
            if (data == null)
                return new Raw(404, "text/plain", "no such image".getBytes());
            String type = java.net.URLConnection.guessContentTypeFromStream(new java.io.ByteArrayInputStream(data));
            return new Raw(200, type != null ? type : "application/octet-stream", data);
        }, "#image");
    }

    /** The articles a user (userId, else the caller) liked, newest first, as ClipItemPage reads them; one page. */
    static Map<String, Object> likedPage(Store st, Req r) {
        String me = r.p("userId") == null ? viewer(st, r) : Store.str(st.user(r.p("userId")).get("userId"));
        List<Map<String, Object>> items = new ArrayList<>();
        synchronized (st) {
            for (Map<String, Object> a : st.feed(null)) {
                if (!st.articleLikes.getOrDefault(Store.str(a.get("id")), java.util.Collections.emptySet()).contains(me))
                    continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", "article");
                item.put("article", st.articleView(a, viewer(st, r)));
                items.add(item);
            }
        }
        Map<String, Object> m = Store.ok("items", items);
        m.put("next", "-1");
        return m;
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
        m.put("salt", UserHandlers.salt(st, user));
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
        String url = Store.str(c.getOrDefault("url", ""));
        m.put("url", url.startsWith("/") ? System.getProperty(ApiServer.BASE_PROPERTY, "") + url : url); // a page of this server
        for (String k : new String[] {"isVideoClip", "tabs", "itemId", "sub", "role", "lbs", "typeAndDataBvo"})
            if (c.containsKey(k))
                m.put(k, c.get(k));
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
        List<Map<String, Object>> all = new ArrayList<>(st.feed(clipId));
        // A tag filter ("filter", a tag id of the column) keeps the articles that carry it.
        String tag = r.p("filter");
        if (tag != null)
            all.removeIf(a -> !((List<?>) a.getOrDefault("tagIds", new ArrayList<>())).contains(tag));
        return slice(all, r, "lastId");
    }

    /** One page of the list: from the offset ("next", "offset", …) or after the item whose id a lastKey names. */
    static Page slice(List<Map<String, Object>> all, Req r, String... lastKeys) {
        int from = Math.max(0, r.i(0, "next", "offset", "start", "p1", "cursor"));
        String last = r.p(lastKeys);
        for (int i = 0; last != null && i < all.size(); i++)
            if (last.equals(Store.str(all.get(i).getOrDefault("id", all.get(i).get("userId")))))
                from = i + 1;
        int size = r.i(20, "size", "num", "count", "max");
        if (size <= 0)
            size = 20; // 0 asks for the server's own page size
        if ("-1".equals(r.p("next")))
            from = all.size(); // the page after the last one
        Page p = new Page();
        p.total = all.size();
        p.items = from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
        p.next = from + size < all.size() ? String.valueOf(from + size) : "-1";
        return p;
    }

    /** One page of articles as MixFeedBvo reads it; "next" is the next offset, "-1" after the last. */
    static Map<String, Object> articlesPage(Store st, Req r, List<Map<String, Object>> all) {
        Page p = slice(all, r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> a : p.items) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("type", "article");
            item.put("article", st.articleView(a, viewer(st, r)));
            items.add(item);
        }
        Map<String, Object> m = Store.ok("articles", items);
        m.put("next", p.next);
        return m;
    }

    @SuppressWarnings("unchecked")
    static java.util.Set<String> followTags(Store st, Map<String, Object> u) {
        synchronized (st) {
            return (java.util.Set<String>) u.computeIfAbsent("followTags", k -> new java.util.LinkedHashSet<String>());
        }
    }

    static Map<String, Object> appView(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"appId", "name", "icon"})
            m.put(k, a.get(k));
        return m;
    }

    static Map<String, Object> region(List<Map<String, Object>> regions, String id) {
        for (Map<String, Object> g : regions)
            if (Store.str(g.get("id")).equals(id))
                return g;
        throw new Store.Fail(Store.NOT_FOUND, "地区不存在");
    }

    static Map<String, Object> regionView(Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[] {"id", "appId", "name"})
            m.put(k, g.get(k));
        return m;
    }

    /** "lng,lat" as two numbers, or null when blank or not two numbers. */
    static double[] lngLat(String lbs) {
        String[] parts = lbs == null ? new String[0] : lbs.split(",");
        try {
            return parts.length == 2 ? new double[] {Double.parseDouble(parts[0]), Double.parseDouble(parts[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double distance(double[] a, double[] b) {
        return b == null ? Double.MAX_VALUE : Math.hypot(a[0] - b[0], a[1] - b[1]);
    }

    /** A list of the seed file that the store doesn't keep (read once per server). */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> seedList(String key) {
        try (java.io.InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            Map<String, Object> seed = ApiServer.JSON.readValue(in, Map.class);
            return (List<Map<String, Object>>) seed.getOrDefault(key, new ArrayList<>());
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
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
