/*
 * Stand-in for the app's own HTTP API server: comments (list, a comment's talk, post, like, remove),
 * article likes, article shares, posting and removing articles, and image uploads (upload token, the
 * upload host).
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

final class PostHandlers {

    private PostHandlers() {
    }

    static final String[] ARTICLE = {"articleId", "itemId", "targetId", "target", "targets", "id"};
    static final String[] TEXT = {"text", "content", "message", "msg"};

    static void register(ApiServer s) {
        Store st = s.store;

        // Comment list; on the two ambiguous paths a request that carries text posts instead.
        s.on(r -> comments(st, r), "comment/list");
        s.on(r -> talk(st, r), "article/talks");
        s.on(r -> r.p(TEXT) != null ? postComment(st, r) : comments(st, r), "article/comment", "article/cmt",
                "comment/article");
        // A comment with an audio or image file part ("data"), as submitComment sends it.
        s.on(r -> postComment(st, r), "audio/upload");

        s.on(r -> {
            st.removeComment(st.caller(r.token), r.p("commentId", "id", "itemId"));
            return Store.ok();
        }, "user/removeComment");

        // Comment like: "action" is the comment's state before the tap, as the comment screens
        // send it (0 likes, 1 unlikes); like/flag 1 likes, 0 unlikes; none toggles.
        s.on(r -> {
            Boolean before = flag(r.p("action"));
            return likeComment(st, r, r.p("commentId", "id"), before != null ? !before : flag(r.p("like", "flag")));
        }, "article/likeComment");

        // Article like (agree): like/flag 0 unlikes, 1 likes, none toggles. The generic like paths
        // also take a comment's id.
        s.on(r -> {
            String target = r.p(ARTICLE);
            Boolean on = flag(r.p("like", "flag", "p1", "action", "value"));
            if (st.isComment(target))
                return likeComment(st, r, target, on);
            String id = Store.str(st.article(target).get("id"));
            boolean liked = st.likeArticle(st.caller(r.token), id, on);
            Map<String, Object> m = Store.ok();
            m.put("liked", liked);
            m.put("agreed", liked);
            m.put("stat", Store.stat(st.likeCount(id, false), st.comments(id).size()));
            return m;
        }, "article/like", "article/agree", "article/star", "like", "like/toggle", "single/like", "like/targets");

        // Hot articles: a column's live articles (every column's without clipId) posted in the last
        // "days" days (0: the last day; below 0 or none: any time), most likes + comments first,
        // newest first on ties; a page of "size" from "offset", longNext the next offset, -1 after the last.
        s.on(r -> {
            String clipId = r.p("clipId");
            if (clipId != null)
                st.clip(clipId);
            int days = r.i(-1, "days");
            long since = days < 0 ? Long.MIN_VALUE : Store.now() - Math.max(days, 1) * 86400L;
            String viewer = AppHandlers.viewer(st, r);
            synchronized (st) {
                List<Map<String, Object>> hot = new ArrayList<>();
                Map<Map<String, Object>, Integer> heat = new java.util.IdentityHashMap<>();
                for (Map<String, Object> a : st.feed(clipId))
                    if (Store.num(a.get("articleTime")) >= since) {
                        String id = Store.str(a.get("id"));
                        heat.put(a, st.likeCount(id, false) + st.comments(id).size());
                        hot.add(a);
                    }
                hot.sort((a, b) -> Integer.compare(heat.get(b), heat.get(a))); // stable: feed order is newest first
                int from = Math.min(Math.max(r.i(0, "offset"), 0), hot.size());
                int to = Math.min(from + Math.max(r.i(20, "size"), 1), hot.size());
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> a : hot.subList(from, to)) {
                    Map<String, Object> item = new java.util.LinkedHashMap<>();
                    item.put("type", "article");
                    item.put("article", st.articleView(a, viewer));
                    items.add(item);
                }
                Map<String, Object> m = Store.ok("items", items);
                m.put("longNext", to < hot.size() ? to : -1);
                return m;
            }
        }, "article/hotArticle");

        // Posting an article to a column.
        s.on(r -> {
            String tag = r.p("tagId"); // a help question's tag (HelpHandlers)
            if (tag != null && !HelpHandlers.known(tag))
                throw new Store.Fail(Store.BAD_REQUEST, "标签不存在");
            Map<String, Object> a = st.post(st.caller(r.token), r.p("clipId"), r.p("title"), r.p(TEXT),
                    list(r.p("imageIds", "imageId", "images")));
            synchronized (st) {
                a.put("tagId", tag);
                a.put("issueId", r.p("issueId")); // the topic it is posted to (DatingHandlers' subject items)
                a.put("address", r.p("address")); // where it was posted from, and whether that place was picked
                a.put("locSelect", r.p("locSelect"));
            }
            Map<String, Object> m = Store.ok();
            m.put("id", a.get("id"));
            m.put("articleId", a.get("id"));
            m.put("itemId", a.get("itemId"));
            return m;
        }, "clip/post", "contrib/post");

        // The columns a signed-in user may post in (the publish picker): the feed columns, the topics
        // and the help columns, as ClipMetaResult reads them.
        s.on(r -> {
            st.caller(r.token);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> c : st.clips) {
                long type = Store.num(c.get("columnType"));
                if (type != 0 && type != 37 && type != 38)
                    continue;
                Map<String, Object> m = new java.util.LinkedHashMap<>();
                m.put("clipId", Store.str(c.get("id")));
                m.put("name", c.get("name"));
                m.put("icon", Store.str(c.get("icon")));
                m.put("template", Store.str(c.get("template")));
                m.put("type", Store.num(c.get("columnType")));
                data.add(m);
            }
            return Store.ok("data", data);
        }, "clip/articleClip");

        s.on(r -> {
            st.removeArticle(st.caller(r.token), r.p("itemId", "articleId", "id"));
            return Store.ok();
        }, "user/removeItem");

        // Reports: the targets come under an empty parameter name, as typeMessageParams sends them.
        s.on(r -> {
            st.report(st.caller(r.token), r.p("", "targets", "target", "id"), r.p("type"), r.p("message", "reason"));
            return Store.ok();
        }, "user/inform");
        s.on(r -> st.app.get("informReasons"), "user/informReasons");

        // An article's web page (its share address): the title and the text.
        s.on(r -> {
            Map<String, Object> a = st.article(r.path.substring("article/".length()));
            String page = "<html><head><meta charset=\"utf-8\"><title>" + a.get("title") + "</title></head><body><h1>"
                    + a.get("title") + "</h1>" + Store.str(a.get("content")) + "</body></html>";
            return new ApiServer.Raw(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }, "article/*");

        // A share of an article to a vendor (Weibo) with the member's text: kept on the article.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String text = r.p(TEXT);
            if (text == null || text.trim().isEmpty())
                throw new Store.Fail(Store.BAD_REQUEST, "分享内容不能为空");
            Map<String, Object> a = st.article(r.p("articleId", "articleTarget", "couponId"));
            Map<String, Object> share = new java.util.LinkedHashMap<>();
            share.put("userId", me.get("userId"));
            share.put("target", r.p("target", "platform"));
            share.put("text", text);
            share.put("time", Store.now());
            synchronized (st) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> shares = (List<Map<String, Object>>) a.computeIfAbsent("shares",
                        k -> new ArrayList<Map<String, Object>>());
                shares.add(share);
            }
            return Store.ok();
        }, "share/article");

        s.on(r -> {
            st.feedback(st.userOf(r.token), r.p("content", "text"));
            return Store.ok();
        }, "feedback");

        s.on(r -> {
            Map<String, Object> m = Store.ok();
            String token = st.uploadToken(st.caller(r.token));
            m.put("token", token);
            m.put("key", "img" + st.newId());
            return m;
        }, "upload/qiniu", "qiniu/info");

        // The image host's upload: multipart with file, key and token.
        s.on(r -> {
            byte[] data = r.files.getOrDefault("file", r.files.get("data"));
            String key = st.upload(r.p("token"), r.p("key"), data);
            Map<String, Object> m = Store.ok();
            m.put("key", key);
            m.put("hash", Integer.toHexString(Arrays.hashCode(data)));
            return m;
        }, "");
    }

    static Map<String, Object> comments(Store st, Req r) {
        return comments(st, r, st.comments(r.p(ARTICLE)));
    }

    /** A comment's talk: the comment, then (oldest first) the comments replying to it or to a reply in it. */
    static Map<String, Object> talk(Store st, Req r) {
        Map<String, Object> root = st.comment(r.p("commentId"));
        List<Map<String, Object>> talk = new ArrayList<>(List.of(root));
        java.util.Set<String> ids = new java.util.HashSet<>(List.of(Store.str(root.get("id"))));
        List<Map<String, Object>> all = st.comments(Store.str(root.get("articleId")));
        java.util.Collections.reverse(all);
        for (Map<String, Object> c : all)
            if (ids.contains(Store.str(c.get("parentCommentId"))) && ids.add(Store.str(c.get("id"))))
                talk.add(c);
        return comments(st, r, talk);
    }

    static Map<String, Object> comments(Store st, Req r, List<Map<String, Object>> all) {
        String viewer = AppHandlers.viewer(st, r);
        // p1 is the next offset that a page gave, or the id of the last comment held (the video panel)
        AppHandlers.Page p = AppHandlers.slice(all, r, "p1");
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Map<String, Object>> users = new java.util.LinkedHashMap<>();
        int likes = 0;
        for (Map<String, Object> c : p.items) {
            Map<String, Object> view = view(st, c, viewer);
            items.add(view);
            likes += (Integer) view.get("likes");
            Map<String, Object> writer = st.userOrNull(Store.str(c.get("userId")));
            if (writer != null)
                users.putIfAbsent(Store.str(c.get("userId")), st.userView(writer, viewer));
        }
        Map<String, Object> m = Store.ok("items", items);
        m.put("next", p.next);
        m.put("total", p.total);
        m.put("likes", likes);
        m.put("users", new ArrayList<>(users.values()));
        return m;
    }

    static Map<String, Object> postComment(Store st, Req r) {
        Map<String, Object> me = st.caller(r.token);
        List<String> images = list(r.p("imageIds", "imageId", "images"));
        byte[] file = r.files.get("data");
        if (file != null)
            images.add(st.putImage(null, file));
        String parent = r.p("parentCommentId", "parentId", "pid");
        if (parent == null && r.p(ARTICLE) != null && !r.p(ARTICLE).equals(r.p("commentId")))
            parent = r.p("commentId");
        if ("0".equals(parent))
            parent = null; // parent "0": a top-level comment, as the tabloid's comment button sends it
        // The users @-mentioned in the text (ids as the input joins them), with their names.
        List<Map<String, Object>> atUsers = new ArrayList<>();
        for (String id : list(r.p("atUserIds"))) {
            Map<String, Object> u = new java.util.LinkedHashMap<>();
            u.put("id", id);
            u.put("name", st.user(id).get("name"));
            atUsers.add(u);
        }
        Map<String, Object> c = st.addComment(me, r.p(ARTICLE), r.p(TEXT), parent, images);
        synchronized (st) {
            c.put("atUsers", atUsers);
            // A recording ("len" its seconds): the file is the comment's audio, not an image.
            if (file != null && r.p("len") != null) {
                c.put("audioId", images.remove(images.size() - 1));
                c.put("type", 1);
                c.put("seconds", r.i(0, "len"));
            }
        }
        Map<String, Object> view = view(st, c, Store.str(me.get("userId")));
        Map<String, Object> m = Store.ok();
        m.putAll(view);
        m.put("data", view);
        m.put("commentBvo", view);
        return m;
    }

    /** The comment as the store shows it, with its mentioned users and, for a recording, the audio. */
    static Map<String, Object> view(Store st, Map<String, Object> c, String viewer) {
        Map<String, Object> view = st.commentView(c, viewer);
        synchronized (st) {
            view.put("atUsers", c.get("atUsers"));
            view.put("type", c.getOrDefault("type", 0));
            view.put("seconds", c.getOrDefault("seconds", 0));
            view.put("audioId", c.get("audioId"));
        }
        return view;
    }

    static Map<String, Object> likeComment(Store st, Req r, String id, Boolean on) {
        boolean liked = st.likeComment(st.caller(r.token), id, on);
        Map<String, Object> m = Store.ok();
        m.put("liked", liked);
        m.put("likes", st.likeCount(id, true));
        return m;
    }

    /** "1"/"true" is true, "0"/"false" false, anything else (or none) null (toggle). */
    static Boolean flag(String v) {
        if (v == null)
            return null;
        if (v.equals("1") || v.equalsIgnoreCase("true"))
            return Boolean.TRUE;
        if (v.equals("0") || v.equalsIgnoreCase("false"))
            return Boolean.FALSE;
        return null;
    }

    static List<String> list(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null)
            for (String x : csv.split(","))
                if (!x.trim().isEmpty())
                    out.add(x.trim());
        return out;
    }
}
