/*
 * Stand-in for the app's own HTTP API server: dating (the tags to choose from, my dating profile:
 * save, read, close), the job seeker's categories, and my second-hand items (my posts in the
 * second-hand column, 104). Profiles are kept in memory per signed-in user, as JiaoyouItemsBean
 * reads them.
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
