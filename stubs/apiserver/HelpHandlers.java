/*
 * Stand-in for the app's own HTTP API server: mutual help. "helpUser/tags" is the tag tree a
 * question is filed under (one root whose children are groups of tags). A question itself is a
 * post (PostHandlers' "clip/post") that carries the tag it was filed under; an answer is a comment
 * on it. "helpUser/waitMeReply" lists the others' questions the caller hasn't answered yet,
 * "helpUser/myReply" those the caller answered (WaitMeReplyBvo, with the caller as helper).
 * "helpUser/acceptComment" lets the asker accept one answer to the question (the answerer is
 * thanked); "helpUser/acceptedRecord" lists the caller's accepted answers, newest first;
 * "helpUser/helpUserRank" ranks the answerers ("week": answers and accepts of the last 7 days,
 * "all": every one) by accepted answers, then questions answered; "helpUser/users" lists, per tag
 * group, the users who answered its questions. "helpUser/create" signs the caller up as a helper
 * (a "warm user") with the tags they help with and a note ("memo"); "helpUser/update" changes
 * them. The user's record then carries them as helpUser (see helpUser below, which Store.meView
 * puts in the user's own view), with isWarmUser "1". A question's helpers are the users who shared it
 * to find answers (PostHandlers' "share/article"): Store.articleView puts them in its cmts (helpUsers),
 * and "article/sharedUsers" lists them all (AgreeUser), from the user after "offset" on.
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HelpHandlers {

    private HelpHandlers() {
    }

    /** Groups: id, name, then tags as id, name. */
    static final String[][] TAGS = {
            {"61", "生活", "611", "家电维修", "612", "搬家"},
            {"62", "出行", "621", "拼车", "622", "问路"},
            {"63", "其他", "631", "寻物", "632", "闲聊"},
    };

    static void register(ApiServer s) {
        Store st = s.store;
        s.on(r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] g : TAGS) {
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 2; i + 1 < g.length; i += 2)
                    tags.add(tag(g[i], g[i + 1], new ArrayList<>()));
                groups.add(tag(g[0], g[1], tags));
            }
            List<Map<String, Object>> root = new ArrayList<>();
            root.add(tag("6", "求助", groups));
            return root;
        }, "helpUser/tags");
        s.on(r -> replies(st, r, false), "helpUser/waitMeReply");
        s.on(r -> replies(st, r, true), "helpUser/myReply");
        s.on(r -> accept(st, r), "helpUser/acceptComment");
        s.on(r -> accepted(st, r), "helpUser/acceptedRecord");
        s.on(r -> rank(st, r), "helpUser/helpUserRank");
        s.on(r -> sign(st, r, false), "helpUser/create");
        s.on(r -> sign(st, r, true), "helpUser/update");
        s.on(r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            Map<String, Object> me = st.userOf(r.token);
            String meId = me == null ? null : Store.str(me.get("userId"));
            for (String[] g : TAGS) {
                List<String> tagIds = new ArrayList<>();
                for (int i = 2; i + 1 < g.length; i += 2)
                    tagIds.add(g[i]);
                List<Map<String, Object>> users = new ArrayList<>();
                for (Helper h : helpers(st, r.p("clipId"), tagIds, 0))
                    users.add(h.view(st, meId));
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("sortName", g[1]);
                group.put("sorts", AppHandlers.slice(users, r).items);
                groups.add(group);
            }
            return groups;
        }, "helpUser/users");
        s.on(r -> {
            Map<String, Object> m = Store.ok();
            synchronized (st) {
                AppHandlers.Page page = AppHandlers.slice(sharers(st, st.article(r.p("id")), null), r, "offset");
                m.put("items", page.items);
                m.put("next", page.next);
            }
            return m;
        }, "article/sharedUsers");
    }

    /**
     * The users who shared a question, latest share first, each once: as AgreeUser reads them, or (with a
     * viewer, for the question's cmts) as VoUserMe does.
     */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> sharers(Store st, Map<String, Object> question, String viewerId) {
        List<Map<String, Object>> shares = (List<Map<String, Object>>) question.getOrDefault("shares", new ArrayList<>());
        List<Map<String, Object>> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (int i = shares.size() - 1; i >= 0; i--) {
            String id = Store.str(shares.get(i).get("userId"));
            if (seen.contains(id))
                continue;
            seen.add(id);
            Map<String, Object> u = st.userView(st.user(id), viewerId);
            if (viewerId == null) {
                u.put("anonymous", 0);
                u.put("actionTime", Store.num(shares.get(i).get("time")) * 1000); // milliseconds, as the list reads it
            }
            out.add(u);
        }
        return out;
    }

    /** The asker accepts one answer (another user's comment on the question), once per question. */
    static Map<String, Object> accept(Store st, Req r) {
        Map<String, Object> me = st.caller(r.token);
        Map<String, Object> question = st.article(r.p("itemId"));
        Map<String, Object> answer = st.comment(r.p("commentId"));
        String meId = Store.str(me.get("userId"));
        if (question.get("tagId") == null || !meId.equals(Store.str(question.get("userId"))))
            return Store.error(Store.DENIED, "只有提问者可以采纳回答");
        if (!Store.str(question.get("id")).equals(Store.str(answer.get("articleId")))
                || meId.equals(Store.str(answer.get("userId"))))
            return Store.error(Store.BAD_REQUEST, "不能采纳这条回答");
        if (question.get("usedCommentId") != null)
            return Store.error(Store.BAD_REQUEST, "已经采纳过回答");
        question.put("usedCommentId", answer.get("id"));
        answer.put("beUsed", 1);
        answer.put("acceptTime", Store.now());
        // The accepted answer as ArticleComment reads it, with its replies (comments quoting it).
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("id", answer.get("id"));
        comment.put("text", answer.get("text"));
        comment.put("createTime", Store.num(answer.get("createTime")) * 1000); // milliseconds, as comments are read
        comment.put("user", st.userView(st.user(Store.str(answer.get("userId"))), meId));
        comment.put("beUsed", 1);
        List<Map<String, Object>> replys = new ArrayList<>();
        for (Map<String, Object> c : st.comments(Store.str(question.get("id"))))
            if (Store.str(answer.get("id")).equals(Store.str(c.get("parentCommentId"))))
                replys.add(st.commentView(c, meId));
        comment.put("replys", replys);
        comment.put("replies", replys.size());
        return Store.ok("data", Store.ok("comment", comment));
    }

    /** Signs the caller up as a helper, or (update) changes a helper's tags and note. */
    static Map<String, Object> sign(Store st, Req r, boolean update) {
        Map<String, Object> me = st.member(r.token);
        if (update && me.get("helpTagIds") == null)
            return Store.error(Store.BAD_REQUEST, "还不是热心圈友");
        String ids = r.p("tagIds");
        if (ApiServer.blank(ids))
            return Store.error(Store.BAD_REQUEST, "请选择标签");
        List<String> tagIds = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!known(id.trim()))
                return Store.error(Store.BAD_REQUEST, "没有这个标签");
            tagIds.add(id.trim());
        }
        me.put("helpTagIds", tagIds);
        me.put("helpMemo", r.p("memo") == null ? "" : r.p("memo"));
        return Store.ok();
    }

    /** A user's help profile as HelpUser reads it: their tags and note, answers and accepts. */
    static Map<String, Object> helpUser(Store st, Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("memo", u.getOrDefault("helpMemo", ""));
        List<Map<String, Object>> tags = new ArrayList<>();
        Object ids = u.get("helpTagIds");
        if (ids != null)
            for (Object id : (List<?>) ids) {
                Map<String, Object> tag = new LinkedHashMap<>();
                tag.put("tagId", id);
                tag.put("name", name(Store.str(id)));
                tags.add(tag);
            }
        m.put("tags", tags);
        int helped = 0, agreed = 0;
        for (Helper h : helpers(st, null, null, 0))
            if (h.userId.equals(Store.str(u.get("userId")))) {
                helped = h.helped;
                agreed = h.agreed;
            }
        m.put("helpCnt", helped);
        m.put("agreedCnt", agreed);
        return m;
    }

    /** The caller's answers that their askers accepted, newest accept first. */
    static Map<String, Object> accepted(Store st, Req r) {
        Map<String, Object> me = st.caller(r.token);
        String meId = Store.str(me.get("userId"));
        List<Map<String, Object>> answers = new ArrayList<>();
        for (Map<String, Object> a : st.feed(null))
            for (Map<String, Object> c : st.comments(Store.str(a.get("id"))))
                if (c.get("acceptTime") != null && meId.equals(Store.str(c.get("userId"))))
                    answers.add(c);
        answers.sort((x, y) -> Long.compare(Store.num(y.get("acceptTime")), Store.num(x.get("acceptTime"))));
        AppHandlers.Page page = AppHandlers.slice(answers, r);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : page.items) {
            Map<String, Object> question = st.article(Store.str(c.get("articleId")));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("desc", "采纳了你的回答：" + c.get("text"));
            item.put("createTime", Store.num(c.get("acceptTime")) * 1000); // milliseconds, as the thanks list reads it
            item.put("user", st.userView(st.user(Store.str(question.get("userId"))), meId));
            item.put("article", st.articleView(question, meId));
            items.add(item);
        }
        Map<String, Object> m = Store.ok("items", items);
        m.put("next", page.next);
        return m;
    }

    /** The answerers ranked, with the named user's own row in self. */
    static Map<String, Object> rank(Store st, Req r) {
        Map<String, Object> me = st.userOf(r.token);
        String meId = me == null ? null : Store.str(me.get("userId"));
        long since = "week".equals(r.p("type")) ? Store.now() - 7 * 24 * 3600 : 0;
        List<Helper> all = helpers(st, null, null, since);
        int replied = 0, agreed = 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> self = new ArrayList<>();
        for (Helper h : all) {
            replied += h.helped;
            agreed += h.agreed;
            Map<String, Object> row = h.view(st, meId);
            rows.add(row);
            if (h.userId.equals(r.p("userId")))
                self.add(row);
        }
        AppHandlers.Page page = AppHandlers.slice(rows, r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("next", page.next);
        data.put("helpCnt", all.size());
        data.put("replyedCnt", replied);
        data.put("agreedCnt", agreed);
        data.put("rank", page.items);
        data.put("self", self);
        return Store.ok("data", data);
    }

    /** One answerer: the questions answered and the answers accepted. */
    static final class Helper {
        String userId;
        String tagId;
        int helped;
        int agreed;
        int position;

        Map<String, Object> view(Store st, String viewerId) {
            Map<String, Object> u = st.userView(st.user(userId), viewerId);
            Map<String, Object> helpUser = new LinkedHashMap<>();
            helpUser.put("tagName", name(tagId));
            helpUser.put("helpCnt", helped);
            helpUser.put("agreedCnt", agreed);
            helpUser.put("position", position);
            u.put("helpUser", helpUser);
            return u;
        }
    }

    /**
     * The users who answered others' questions (of the column and tags given, or all) since the
     * time given, by answers accepted, then questions answered; tagId is their latest answer's.
     */
    static List<Helper> helpers(Store st, String clipId, List<String> tagIds, long since) {
        Map<String, Helper> by = new LinkedHashMap<>();
        for (Map<String, Object> a : st.feed(clipId)) {
            if (a.get("tagId") == null || (tagIds != null && !tagIds.contains(Store.str(a.get("tagId")))))
                continue;
            List<String> counted = new ArrayList<>();
            for (Map<String, Object> c : st.comments(Store.str(a.get("id")))) {
                String id = Store.str(c.get("userId"));
                if (id.equals(Store.str(a.get("userId"))))
                    continue;
                Helper h = by.computeIfAbsent(id, k -> new Helper());
                h.userId = id;
                if (h.tagId == null)
                    h.tagId = Store.str(a.get("tagId"));
                if (!counted.contains(id) && Store.num(c.get("createTime")) >= since) {
                    counted.add(id);
                    h.helped++;
                }
                if (c.get("acceptTime") != null && Store.num(c.get("acceptTime")) >= since)
                    h.agreed++;
            }
        }
        List<Helper> out = new ArrayList<>();
        for (Helper h : by.values())
            if (h.helped > 0 || h.agreed > 0)
                out.add(h);
        out.sort((x, y) -> x.agreed != y.agreed ? y.agreed - x.agreed : y.helped - x.helped);
        for (int i = 0; i < out.size(); i++)
            out.get(i).position = i + 1;
        return out;
    }

    static Map<String, Object> tag(String id, String name, List<Map<String, Object>> children) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tagId", id);
        m.put("name", name);
        m.put("hot", false);
        m.put("children", children);
        return m;
    }

    /** The name of a tag a question may be filed under; blank for an unknown tag. */
    static String name(String tagId) {
        for (String[] g : TAGS)
            for (int i = 2; i + 1 < g.length; i += 2)
                if (g[i].equals(tagId))
                    return g[i + 1];
        return "";
    }

    static boolean known(String tagId) {
        return !name(tagId).isEmpty();
    }

    /** The others' questions that the caller answered (or not yet), a page of them. */
    static Map<String, Object> replies(Store st, Req r, boolean answered) {
        Map<String, Object> me = st.caller(r.token);
        String meId = Store.str(me.get("userId"));
        List<Map<String, Object>> questions = new ArrayList<>();
        for (Map<String, Object> a : st.feed(null)) {
            if (a.get("tagId") == null || meId.equals(Store.str(a.get("userId"))))
                continue;
            boolean mine = false;
            for (Map<String, Object> c : st.comments(Store.str(a.get("id"))))
                mine |= meId.equals(Store.str(c.get("userId")));
            if (mine == answered)
                questions.add(a);
        }
        AppHandlers.Page page = AppHandlers.slice(questions, r);
        List<Map<String, Object>> articles = new ArrayList<>();
        for (Map<String, Object> a : page.items) {
            Map<String, Object> view = st.articleView(a, meId);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("replyCount", String.valueOf(st.comments(Store.str(a.get("id"))).size()));
            view.put("data", data);
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("tagId", a.get("tagId"));
            tag.put("name", name(Store.str(a.get("tagId"))));
            tag.put("isTag", 1);
            List<Map<String, Object>> tags = new ArrayList<>();
            tags.add(tag);
            view.put("tags", tags);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("article", view);
            articles.add(item);
        }
        // The caller's own view carries their help profile (helpUser).
        Map<String, Object> helper = st.meView(me);
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("total", page.total);
        Map<String, Object> m = Store.ok("articles", articles);
        m.put("next", page.next);
        m.put("url", total);
        m.put("warmUser", helper);
        return m;
    }
}
