/*
 * Stand-in for the app's own HTTP API server: dating (the tags to choose from, my dating profile:
 * save, read, close), the job seeker's categories and resume, a job post's categories (exact
 * push), my second-hand items (my posts in the second-hand column, 104) and a topic's posts (its
 * short videos). Profiles are kept in memory per signed-in user, as JiaoyouItemsBean reads them.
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

    static void register(ApiServer s) {
        Store st = s.store;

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
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", userId);
            p.put("name", name);
            p.put("imageId", r.p("imageId"));
            p.put("description", r.p("desc"));
            p.put("birthday", birthday);
            p.put("age", LocalDate.now().getYear() - Integer.parseInt(birthday.substring(0, 4)));
            p.put("sex", r.i(0, "gender"));
            p.put("area", "");
            p.put("tags", tags);
            synchronized (PROFILES) {
                PROFILES.put(userId, p);
            }
            return Store.ok();
        }, "dating/post");

        s.on(r -> {
            String userId = String.valueOf(st.member(r.token).get("userId"));
            synchronized (PROFILES) {
                Map<String, Object> p = PROFILES.get(userId);
                return p == null ? Store.error(3, "还没有交友资料") : Store.ok("data", p);
            }
        }, "dating/me");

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
