/*
 * Stand-in for the app's own HTTP API server: dating (the tags to choose from, my dating profile:
 * save, read, close; other users' cards, likes and their undoing, the like lists, notices), the
 * job seeker's categories and resume, a job post's categories (exact push), my second-hand items
 * (my posts in the second-hand column, 104) and a topic's posts (its short videos). Profiles are
 * kept in memory per signed-in user, as JiaoyouItemsBean reads them.
 */
package apiserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DatingHandlers {

    private DatingHandlers() {
    }

    static final String[][] TAGS = {{"1", "爱运动"}, {"2", "吃货"}, {"3", "文艺"}, {"4", "宅"}, {"5", "旅行"}};
    static final String[][] JOB_CATEGORIES = {{"11", "销售"}, {"12", "司机"}, {"13", "厨师"}, {"14", "文员"}};

    static final String SECOND_HAND_CLIP = "104";

    /** Job seekers' resumes by user id. */
    static final Map<String, Map<String, Object>> RESUMES = new LinkedHashMap<>();

    /** Job posts' categories and managing role by article id. */
    static final Map<String, Map<String, Object>> ITEM_CATEGORIES = new LinkedHashMap<>();

    /** Dating profiles by user id. */
    static final Map<String, Map<String, Object>> PROFILES = new LinkedHashMap<>();

    /** Likes (isLike 1, 2 dislike, 3 super, and likeTime) by the user who gave them, then by whom. */
    static final Map<String, Map<String, Map<String, Object>>> LIKES = new LinkedHashMap<>();

    static void register(ApiServer s) {
        Store st = s.store;

        // The seed's users that have a dating profile ("dating": desc, birthday, picture, tags by id).
        synchronized (PROFILES) {
            for (Map<String, Object> u : st.users.values()) {
                Map<?, ?> d = (Map<?, ?>) u.get("dating");
                if (d == null)
                    continue;
                List<Object> tags = new ArrayList<>();
                for (String[] t : TAGS)
                    if (((List<?>) d.get("tags")).contains(t[0]))
                        tags.add(pair(t, "tagId"));
                PROFILES.putIfAbsent(Store.str(u.get("userId")), profile(Store.str(u.get("userId")), Store.str(u.get("name")),
                        Store.str(d.get("imageId")), Store.str(d.get("desc")), Store.str(d.get("birthday")), Integer.parseInt(Store.str(u.get("gender"))), tags));
            }
        }

        s.on(r -> Store.ok("data", pairs(TAGS, "tagId")), "dating/listTag");
        s.on(r -> Store.ok("data", pairs(JOB_CATEGORIES, "categoryId")), "job/category");

        // The caller's resume with the categories it seeks (none yet: no resume, no categories).
        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> chosen = new ArrayList<>();
            synchronized (RESUMES) {
                Map<String, Object> resume = RESUMES.get(userId);
                if (resume != null)
                    for (String id : PostHandlers.list((String) resume.get("categoryIds")))
                        for (String[] c : JOB_CATEGORIES)
                            if (c[0].equals(id))
                                chosen.add(pair(c, "categoryId"));
                data.put("resume", resume);
            }
            data.put("category", chosen);
            return Store.ok("data", data);
        }, "job/resume");

        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            Map<String, Object> resume = new LinkedHashMap<>();
            for (String k : new String[] {"name", "phone", "experience", "status", "categoryIds"})
                resume.put(k, r.p(k));
            if (PostHandlers.list(r.p("categoryIds")).isEmpty())
                return Store.error(1, "请选择期望职位");
            synchronized (RESUMES) {
                RESUMES.put(userId, resume);
            }
            return Store.ok();
        }, "job/saveResume");

        // The categories recommended for a job post: those set for it before, else those whose
        // names occur in its title or text.
        s.on(r -> {
            Map<String, Object> a = st.article(r.p("itemId"));
            String id = Store.str(a.get("id"));
            List<Object> found = new ArrayList<>();
            synchronized (ITEM_CATEGORIES) {
                Map<String, Object> set = ITEM_CATEGORIES.get(id);
                List<String> ids = set == null ? null : PostHandlers.list((String) set.get("categoryIds"));
                String text = a.get("title") + " " + a.get("content");
                for (String[] c : JOB_CATEGORIES)
                    if (ids != null ? ids.contains(c[0]) : text.contains(c[1]))
                        found.add(pair(c, "categoryId"));
            }
            return Store.ok("data", found);
        }, "job/recommendCategory");

        // Sets a job post's categories and who manages it (1 hunter, 2 interviewer): its author only.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            Map<String, Object> a = st.article(r.p("itemId"));
            if (!Store.str(me.get("userId")).equals(Store.str(a.get("userId"))))
                return Store.error(4, "只能设置自己的招聘");
            if (PostHandlers.list(r.p("categoryIds")).isEmpty())
                return Store.error(1, "请选择期望职位");
            Map<String, Object> set = new LinkedHashMap<>();
            set.put("categoryIds", r.p("categoryIds"));
            set.put("userType", r.p("userType"));
            synchronized (ITEM_CATEGORIES) {
                ITEM_CATEGORIES.put(Store.str(a.get("id")), set);
            }
            return Store.ok();
        }, "job/itemCategory");

        // Saves the caller's profile: nickname, pictures (ids, comma-separated), birthday
        // (yyyyMMdd), declaration, gender and up to three tags.
        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            String name = r.p("name");
            String birthday = r.p("birthday");
            if (name == null || name.trim().isEmpty())
                return Store.error(1, "花名不能为空");
            if (birthday == null || !birthday.matches("\\d{8}"))
                return Store.error(1, "出生日期不正确");
            List<Object> tags = new ArrayList<>();
            for (String id : PostHandlers.list(r.p("tagId")))
                for (String[] t : TAGS)
                    if (t[0].equals(id))
                        tags.add(pair(t, "tagId"));
            if (tags.size() > 3)
                return Store.error(1, "最多可选择3个标签");
            synchronized (PROFILES) {
                PROFILES.put(userId, profile(userId, name, r.p("imageId"), r.p("desc"), birthday, r.i(0, "gender"), tags));
            }
            return Store.ok();
        }, "dating/post");

        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            synchronized (PROFILES) {
                Map<String, Object> p = PROFILES.get(userId);
                if (p == null)
                    return Store.error(3, "还没有交友资料");
                Map<String, Object> me = new LinkedHashMap<>(p);
                Map<String, Object> ext = new LinkedHashMap<>();
                ext.put("likeNum", liked(userId, 1, false).size());
                ext.put("likeSuperNum", liked(userId, 3, false).size());
                ext.put("likeMeNum", liked(userId, 1, true).size());
                ext.put("likeEachNum", liked(userId, 0, false).size());
                me.put("extInfo", ext);
                return Store.ok("data", me);
            }
        }, "dating/me");

        // Other users' cards that the caller has not judged yet, a page from "offset"; each card's
        // relation is what its user did to the caller (1 liked, 3 super-liked, 0 nothing).
        s.on(r -> {
            String viewer = AppHandlers.viewer(st, r);
            List<Map<String, Object>> cards = new ArrayList<>();
            synchronized (PROFILES) {
                Map<String, Map<String, Object>> mine = LIKES.getOrDefault(viewer, new LinkedHashMap<>());
                for (Map.Entry<String, Map<String, Object>> e : PROFILES.entrySet())
                    if (!e.getKey().equals(viewer) && !mine.containsKey(e.getKey()))
                        cards.add(card(e.getValue(), viewer));
            }
            Map<String, Object> page = TopicHandlers.page(st, cards, r.p("offset"), "10");
            page.remove("result");
            return Store.ok("data", page);
        }, "dating/feed");

        // The card that teaches the swipes (previews of a like and a dislike, then a tap on its
        // picture; the guide's end takes it off): the first stored profile other than the caller's.
        s.on(r -> {
            String viewer = AppHandlers.viewer(st, r);
            List<Object> cards = new ArrayList<>();
            synchronized (PROFILES) {
                for (Map.Entry<String, Map<String, Object>> e : PROFILES.entrySet())
                    if (!e.getKey().equals(viewer) && cards.isEmpty())
                        cards.add(card(e.getValue(), viewer));
            }
            return Store.ok("data", cards);
        }, "dating/guide");

        // The caller judges a card: 1 like, 2 dislike, 3 super like; a dating profile is needed.
        // The answer's text is the tip shown when the like is returned.
        s.on(r -> {
            String userId = Store.str(st.member(r.token).get("userId"));
            String other = r.p("isLikeUserId");
            int isLike = r.i(0, "isLike");
            synchronized (PROFILES) {
                if (!PROFILES.containsKey(userId))
                    return Store.error(1, "请先完善交友资料");
                if (!PROFILES.containsKey(other))
                    return Store.error(3, "用户不存在");
                if (isLike < 1 || isLike > 3)
                    return Store.error(1, "参数错误");
                Map<String, Object> like = new LinkedHashMap<>();
                like.put("isLike", isLike);
                like.put("likeTime", System.currentTimeMillis());
                LIKES.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(other, like);
                boolean each = isLike != 2 && relation(other, userId) != 0;
                return Store.ok("data", each ? "你们互相喜欢了，快去打个招呼吧" : "");
            }
        }, "dating/setIsLike");

        s.on(r -> {
            String userId = Store.str(st.member(r.token).get("userId"));
            synchronized (PROFILES) {
                Map<String, Map<String, Object>> mine = LIKES.get(userId);
                if (mine == null || mine.remove(r.p("isLikeUserId")) == null)
                    return Store.error(3, "没有可撤回的操作");
            }
            return Store.ok();
        }, "dating/revoke");

        // A list of the caller's: 1 whom I like, 2 who like me, 3 whom I super-like, 4 who like
        // me back, 5 who super-like me; newest first, a page from "offset" of "size".
        s.on(r -> {
            String userId = Store.str(st.member(r.token).get("userId"));
            int type = r.i(1, "type");
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (PROFILES) {
                List<String> ids = type == 4 ? liked(userId, 0, false)
                        : liked(userId, type == 3 || type == 5 ? 3 : 1, type == 2 || type == 5);
                for (String id : ids) {
                    Map<String, Object> item = card(PROFILES.get(id), userId);
                    Map<String, Object> like = type == 2 || type == 5 ? LIKES.get(id).get(userId) : LIKES.get(userId).get(id);
                    item.put("likeTime", like.get("likeTime"));
                    items.add(item);
                }
            }
            items.sort((a, b) -> Long.compare(Store.num(b.get("likeTime")), Store.num(a.get("likeTime"))));
            Map<String, Object> page = TopicHandlers.page(st, items, r.p("offset"), r.p("size"));
            page.remove("result");
            page.put("next", Integer.parseInt((String) page.get("next")));
            return Store.ok("data", page);
        }, "dating/likeList");

        s.on(r -> {
            String viewer = AppHandlers.viewer(st, r);
            synchronized (PROFILES) {
                Map<String, Object> p = PROFILES.get(r.p("userId"));
                return p == null ? Store.error(3, "还没有交友资料") : Store.ok("data", card(p, viewer));
            }
        }, "dating/datingUser");

        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> a : st.postsOf(userId))
                if (SECOND_HAND_CLIP.equals(String.valueOf(a.get("clipId"))))
                    items.add(st.articleView(a, userId));
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", "-1");
            return m;
        }, "user/mySecondHand");

        // A topic's posts (posted with its id as issueId), newest first, a page from "offset" of
        // "count", as TopicListMainBean reads them; the "video" sort keeps those with a clip.
        s.on(r -> {
            String viewer = AppHandlers.viewer(st, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> a : st.feed(null)) {
                Map<String, Object> view = st.articleView(a, viewer);
                if ((ApiServer.blank(r.p("subjectId")) ? Store.str(a.get("issueId")).isEmpty() // a topics column: every topic's posts
                        : !Store.str(r.p("subjectId")).equals(Store.str(a.get("issueId"))))
                        || "video".equals(r.p("sort")) && ((List<?>) view.get("videos")).isEmpty())
                    continue;
                Map<String, Object> subject = new LinkedHashMap<>();
                subject.put("subjectId", a.get("issueId"));
                subject.put("clipId", a.get("clipId"));
                subject.put("articleBvo", view);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", "subjectArticle");
                item.put("subject", subject);
                items.add(item);
            }
            Map<String, Object> m = TopicHandlers.page(st, items, r.p("offset"), r.p("count"));
            Object tabloid = ApiServer.blank(r.p("subjectId")) && !ApiServer.blank(r.p("clipId"))
                    && TopicHandlers.parse(r.p("offset"), 0) == 0 ? st.clip(r.p("clipId")).get("tabloid") : null;
            if (tabloid != null) { // a topics column's seeded tabloid heads its first page
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("type", "tabloid");
                item.put("tabloidBvo", tabloid);
                ((List<Object>) m.get("items")).add(0, item);
            }
            if (ApiServer.blank(r.p("subjectId")) && !ApiServer.blank(r.p("clipId"))
                    && TopicHandlers.parse(r.p("offset"), 0) == 0) { // and the users' saved ads after it, as "ad" items
                synchronized (ShopHandlers.class) {
                    for (Map<String, Object> saved : ShopHandlers.userAds.values()) {
                        Map<String, Object> user = st.user(Store.str(saved.get("id")));
                        Map<String, Object> ad = new LinkedHashMap<>();
                        ad.put("title", saved.get("keyword"));
                        ad.put("brand", user.get("name"));
                        ad.put("pic", saved.get("image"));
                        ad.put("logo", user.get("avatar"));
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("type", "ad");
                        item.put("ad", ad);
                        ((List<Object>) m.get("items")).add(tabloid != null ? 1 : 0, item);
                    }
                }
            }
            m.put("inform", "");
            return m;
        }, "subject/subjectItems");

        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            synchronized (PROFILES) {
                PROFILES.remove(userId);
            }
            return Store.ok();
        }, "dating/close");

        // The caller's dating notices (new messages, likes, super likes: 1 on, 0 off) and whether
        // the area shows; all on until set.
        s.on(r -> {
            Map<String, Object> me = st.member(r.token);
            synchronized (st) {
                return Store.ok("data", notices(me));
            }
        }, "dating/getNoticeConfig");
        s.on(r -> {
            Map<String, Object> me = st.member(r.token);
            synchronized (st) {
                Map<String, Object> n = notices(me);
                for (String k : new String[] {"hasNewNotice", "likeMeNotice", "veryLikeMeNotice", "showArea"})
                    n.put(k, r.i(Store.num(n.get(k)) == 1 ? 1 : 0, k));
            }
            return Store.ok();
        }, "dating/updateNoticeConfig");
    }

    static Map<String, Object> profile(String userId, String name, String imageId, String desc, String birthday,
            int sex, List<Object> tags) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", userId);
        p.put("name", name);
        p.put("imageId", imageId);
        p.put("description", desc);
        p.put("birthday", birthday);
        p.put("age", LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4)));
        p.put("sex", sex);
        p.put("area", "");
        p.put("tags", tags);
        return p;
    }

    /** A profile as a card for the viewer, with what its user did to the viewer. */
    static Map<String, Object> card(Map<String, Object> profile, String viewer) {
        Map<String, Object> c = new LinkedHashMap<>(profile);
        c.put("relations", viewer == null ? 0 : relation(Store.str(profile.get("id")), viewer));
        return c;
    }

    /** 1 or 3 when from liked or super-liked to, else 0. Holds PROFILES' lock. */
    static int relation(String from, String to) {
        Map<String, Object> like = LIKES.getOrDefault(from, new LinkedHashMap<>()).get(to);
        int isLike = like == null ? 0 : ((Number) like.get("isLike")).intValue();
        return isLike == 2 ? 0 : isLike;
    }

    /**
     * The users that userId gave isLike (or, toMe, that gave userId isLike); isLike 0: those who
     * like userId and whom userId likes, either kind of like. Holds PROFILES' lock.
     */
    static List<String> liked(String userId, int isLike, boolean toMe) {
        List<String> ids = new ArrayList<>();
        for (String other : PROFILES.keySet()) {
            int mine = relation(userId, other);
            int theirs = relation(other, userId);
            if (isLike == 0 ? mine != 0 && theirs != 0 : (toMe ? theirs : mine) == isLike)
                ids.add(other);
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> notices(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("datingNotices", k -> {
            Map<String, Object> n = new LinkedHashMap<>();
            for (String key : new String[] {"hasNewNotice", "likeMeNotice", "veryLikeMeNotice", "showArea"})
                n.put(key, 1);
            return n;
        });
    }

    static List<Object> pairs(String[][] rows, String idKey) {
        List<Object> list = new ArrayList<>();
        for (String[] row : rows)
            list.add(pair(row, idKey));
        return list;
    }

    static Map<String, Object> pair(String[] row, String idKey) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idKey, row[0]);
        m.put("name", row[1]);
        return m;
    }
}
