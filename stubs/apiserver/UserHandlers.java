/*
 * Stand-in for the app's own HTTP API server: sign-in (SMS code, code login, password login,
 * registration, logout), the user's own profile, other users' profiles and follows, the
 * experts (what I can do, the experts list and its search), the weekly talent rankings and a
 * user's posts, comments, topics, agrees and homepage visitors.
 */
package apiserver;

import apiserver.ApiServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class UserHandlers {

    private UserHandlers() {
    }

    static final String[] PHONE = {"mobile", "phone", "phoneNo", "username"};
    static final String[] CODE = {"code", "vericode", "verifyCode", "smsCode", "verify"};
    static final String[] PASSWORD = {"password", "pwd", "passwd"};
    static final String[] TARGET = {"targetId", "target", "uid", "userId", "id"};

    /** The user's own salt for signing requests, made at the user's first sign-in. */
    static String salt(Store st, Map<String, Object> user) {
        synchronized (st) {
            return Store.str(user.computeIfAbsent("salt", k -> java.util.UUID.randomUUID().toString().replace("-", "")));
        }
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // Sends a code to the phone (kept in the store; tests read it with Store.smsCode).
        s.on(r -> {
            st.sendSms(r.p(PHONE));
            return Store.ok();
        }, "member/sendSms");

        // Checks a code without using it up.
        s.on(r -> {
            String phone = r.p(PHONE);
            String sent = st.smsCode(phone);
            if (sent == null || !sent.equals(r.p(CODE)))
                return Store.error(Store.BAD_REQUEST, "验证码错误");
            Map<String, Object> m = Store.ok();
            m.put("phone", phone);
            return m;
        }, "member/verify", "sms/check");

        s.on(r -> {
            String token = st.codeLogin(r.p(PHONE), r.p(CODE), r.p("name"),
                    PostHandlers.flag(r.p("autoCreate", "create")) != Boolean.FALSE);
            return AppHandlers.startup(st, st.userOf(token), token);
        }, "member/codeLogin", "member/confirm");

        // Binding or changing the signed-in user's phone.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            st.changePhone(me, r.p(PHONE), r.p(CODE), PostHandlers.flag(r.p("replace", "force")) == Boolean.TRUE,
                    r.p(PASSWORD));
            return AppHandlers.startup(st, me, r.token);
        }, "member/changePhone", "member/bind");

        // Whether an account (phone or name) is registered.
        s.on(r -> {
            String account = r.p("account", "mobile", "phone", "username", "name");
            if (st.userByPhone(account) == null && st.userByName(account) == null)
                return Store.error(Store.NOT_FOUND, "该账号未注册");
            Map<String, Object> m = Store.ok();
            m.put("registered", true);
            return m;
        }, "member/check", "member/checkPhone");

        // Registration: a code sign-in that also sets the password.
        s.on(r -> {
            String token = st.register(r.p(PHONE), r.p(CODE), r.p("name", "nick"), r.p(PASSWORD));
            return AppHandlers.startup(st, st.userOf(token), token);
        }, "member/create");

        // Password sign-in; without a user name, a device (anonymous) sign-in.
        s.on(r -> {
            String login = r.p("username", "mobile", "phone", "name");
            if (login == null) {
                String token = st.anonymous(r.p("device"));
                return AppHandlers.startup(st, st.userOf(token), token);
            }
            String token = st.passwordLogin(login, r.p(PASSWORD));
            return AppHandlers.startup(st, st.userOf(token), token);
        }, "login/check");

        // A new token for a valid one (accessToken); the old one stops working.
        s.on(r -> {
            String old = r.p("accessToken", "token");
            Map<String, Object> u = st.caller(old);
            st.logout(old);
            String token = st.issueToken(u);
            return AppHandlers.startup(st, u, token);
        }, "member/refreshToken");

        s.on(r -> {
            st.logout(r.token);
            String token = st.anonymous(r.p("device"));
            return AppHandlers.startup(st, st.userOf(token), token);
        }, "login/logout");

        s.on(r -> {
            st.setPassword(r.p(PHONE), r.p(CODE), r.p(PASSWORD));
            return Store.ok();
        }, "member/setPwd");

        s.on(r -> {
            st.changePassword(st.member(r.token), r.p("oldPassword", "oldPwd", "old"),
                    r.p("newPassword", "newPwd", "password"));
            return Store.ok();
        }, "member/chgPwd");

        // The caller's own profile; with a userId, that user's profile as the caller sees it.
        s.on(r -> {
            Map<String, Object> m = Store.ok();
            Map<String, Object> me = st.userOf(r.token);
            String userId = r.p("userId", "uid");
            Map<String, Object> u = userId != null && (me == null || !userId.equals(Store.str(me.get("userId"))))
                    ? st.user(userId) : st.caller(r.token);
            m.putAll(u == me ? st.meView(u) : st.userView(u, AppHandlers.viewer(st, r)));
            if (u != me && me != null && !Boolean.TRUE.equals(me.get("anonymous")))
                viewedBy(st, u, me);
            // What they can do (the experts' skill).
            m.put("skillDesc", u.getOrDefault("skillDesc", ""));
            return m;
        }, "user/me", "member/info");

        s.on(r -> {
            Map<String, Object> m = Store.ok();
            m.putAll(st.userView(st.user(r.p("userId", "uid", "id")), AppHandlers.viewer(st, r)));
            return m;
        }, "user/info", "user/basic");

        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            st.updateUser(me, r.params);
            Map<String, Object> m = Store.ok("user", st.meView(me));
            return m;
        }, "user/update", "user/updateDesc");

        // Follow / unfollow; user/follow also reads a follow flag ("0" unfollows).
        s.on(r -> follow(st, r, !"0".equals(r.p("follow", "action", "flag"))), "user/follow");
        s.on(r -> follow(st, r, false), "user/unfollow");

        // New friends: who follows the caller (but was not removed from the list), with whether
        // the caller follows them back.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String meId = Store.str(me.get("userId"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : st.followList(meId, true)) {
                Map<String, Object> u = st.user(id);
                if (!st.newFriendRemoved(meId, Store.str(u.get("phone"))))
                    items.add(friendItem(st, meId, u, "关注了你"));
            }
            Map<String, Object> group = new java.util.LinkedHashMap<>();
            group.put("sortkey", "");
            group.put("items", items);
            List<Object> data = new ArrayList<>();
            if (!items.isEmpty())
                data.add(group);
            return Store.ok("data", data);
        }, "user/newFriends");

        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            st.removeNewFriend(Store.str(me.get("userId")), r.p(PHONE));
            return Store.ok();
        }, "user/removeNewFriend");

        // Which of the caller's phone contacts (phoneList: {"contact":[{"name","phoneNumbers"}]})
        // use the app, as one group per contact name's first letter.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String meId = Store.str(me.get("userId"));
            List<Object> groups = new ArrayList<>();
            Map<String, List<Map<String, Object>>> byKey = new java.util.TreeMap<>();
            Object contacts = Store.parseJson(r.p("phoneList")).get("contact");
            if (contacts instanceof List)
                for (Object c : (List<?>) contacts) {
                    Map<?, ?> contact = (Map<?, ?>) c;
                    Object phones = contact.get("phoneNumbers");
                    if (!(phones instanceof List))
                        continue;
                    for (Object phone : (List<?>) phones) {
                        Map<String, Object> u = st.userByPhone(Store.str(phone));
                        Map<String, Object> item;
                        if (u == null) {
                            item = new java.util.LinkedHashMap<>();
                            item.put("head", contact.get("name"));
                            item.put("mobile", Store.str(phone));
                        } else {
                            item = friendItem(st, meId, u, Store.str(contact.get("name")));
                        }
                        String name = Store.str(contact.get("name"));
                        String key = name == null || name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
                        byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
                    }
                }
            for (Map.Entry<String, List<Map<String, Object>>> e : byKey.entrySet()) {
                Map<String, Object> group = new java.util.LinkedHashMap<>();
                group.put("sortkey", e.getKey());
                group.put("items", e.getValue());
                groups.add(group);
            }
            return Store.ok("data", groups);
        }, "user/phoneFriends");

        // The users to @-mention whose name holds the keyword (members other than the caller, those
        // the caller follows first), a page of 20 from "offset" as groups by the name's first
        // letter; "next" the next offset, -1 after the last.
        s.on(r -> {
            Map<String, Object> me = st.userOf(r.token);
            String meId = me == null ? "" : Store.str(me.get("userId"));
            String keyword = Store.str(r.p("keyword"));
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (st) {
                for (Map<String, Object> u : st.users.values())
                    if (!Boolean.TRUE.equals(u.get("anonymous")) && !meId.equals(Store.str(u.get("userId")))
                            && Store.str(u.get("name")).contains(keyword))
                        found.add(u);
            }
            found.sort(java.util.Comparator.comparing(u -> st.follows(meId, Store.str(u.get("userId"))) ? 0 : 1));
            int from = r.i(0, "offset") < 0 ? found.size() : r.i(0, "offset"), to = Math.min(found.size(), from + 20);
            List<Object> groups = new ArrayList<>();
            Map<String, Object> group = null;
            for (int i = from; i < to; i++) {
                Map<String, Object> u = found.get(i);
                String key = Store.str(u.get("name")).substring(0, 1).toUpperCase();
                if (group == null || !key.equals(group.get("sortkey"))) {
                    group = new java.util.LinkedHashMap<>();
                    group.put("sortkey", key);
                    group.put("items", new ArrayList<Object>());
                    groups.add(group);
                }
                ((List<Object>) group.get("items")).add(friendItem(st, meId, u, ""));
            }
            Map<String, Object> m = Store.ok("data", groups);
            m.put("next", to < found.size() ? to : -1);
            return m;
        }, "user/searchAtUsers");

        // A recharge of the caller's balance: an unpaid order of amount fen, paid through payment.
        s.on(r -> {
            Map<String, Object> o = st.placeRecharge(st.caller(r.token), Store.num(r.p("amount")));
            Map<String, Object> m = Store.ok();
            m.put("result", 0);
            m.put("orderId", o.get("orderId"));
            m.put("payInfo", "");
            return m;
        }, "topUp/add");

        // Whom a user follows, or with follow=0 / type=fans who follows the user, a page after the
        // user whose id is given.
        s.on(r -> {
            String userId = r.p("userId", "uid");
            if (userId == null)
                userId = Store.str(st.caller(r.token).get("userId"));
            st.user(userId);
            boolean fans = "0".equals(r.p("follow")) || "fans".equals(r.p("type"));
            List<Map<String, Object>> users = new ArrayList<>();
            for (String id : st.followList(userId, fans))
                users.add(st.user(id));
            AppHandlers.Page p = AppHandlers.slice(users, r, "id", "lastId");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> u : p.items)
                items.add(st.userView(u, AppHandlers.viewer(st, r)));
            Map<String, Object> m = Store.ok("items", items);
            // The next page starts after the last user shown (the "id" the app sends back); none after the last page.
            m.put("next", "-1".equals(p.next) ? "" : Store.str(p.items.get(p.items.size() - 1).get("userId")));
            m.put("total", p.total);
            return m;
        }, "user/follows");

        // A user's agrees (filter, the likes tab): "0" who agreed with the user's posts, "1" whose
        // posts the user agreed with; each user once, by the newest post first, a page from offset.
        // Asked without "fresh": the articles the user liked.
        s.on(r -> {
            if (r.p("fresh") == null)
                return AppHandlers.likedPage(st, r);
            String id = Store.str(st.user(r.p("userId", "uid")).get("userId"));
            boolean given = "1".equals(r.p("filter", "type"));
            java.util.Set<String> ids = new java.util.LinkedHashSet<>();
            synchronized (st) {
                for (Map<String, Object> a : st.feed(null)) {
                    java.util.Set<String> likes = st.articleLikes.getOrDefault(Store.str(a.get("id")),
                            java.util.Collections.emptySet());
                    if (given && likes.contains(id))
                        ids.add(Store.str(a.get("userId")));
                    else if (!given && id.equals(Store.str(a.get("userId"))))
                        ids.addAll(likes);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String userId : ids) {
                Map<String, Object> u = st.user(userId);
                Map<String, Object> row = new java.util.LinkedHashMap<>();
                row.put("userId", userId);
                row.put("name", u.get("name"));
                row.put("avatar", u.getOrDefault("avatar", ""));
                row.put("desc", u.getOrDefault("desc", ""));
                row.put("gender", Store.str(u.getOrDefault("gender", "0")));
                row.put("roleTitle", u.getOrDefault("roleTitle", ""));
                row.put("level", u.getOrDefault("level", 0));
                row.put("anonymous", Boolean.TRUE.equals(u.get("anonymous")) ? 1 : 0);
                rows.add(row);
            }
            AppHandlers.Page p = AppHandlers.slice(rows, r);
            Map<String, Object> m = Store.ok("items", p.items);
            m.put("next", p.next);
            return m;
        }, "user/likes");

        // Who viewed the caller's homepage (user/me with their userId), the latest visit first,
        // a page from offset.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            List<String> ids;
            synchronized (st) {
                ids = new ArrayList<>(viewers(me).keySet());
            }
            java.util.Collections.reverse(ids);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String userId : ids) {
                Map<String, Object> u = st.user(userId);
                Map<String, Object> row = new java.util.LinkedHashMap<>();
                row.put("userId", userId);
                row.put("name", u.get("name"));
                row.put("avatar", u.getOrDefault("avatar", ""));
                row.put("title", u.getOrDefault("roleTitle", ""));
                row.put("content", u.getOrDefault("desc", ""));
                row.put("addr", u.getOrDefault("addr", ""));
                rows.add(row);
            }
            AppHandlers.Page p = AppHandlers.slice(rows, r);
            Map<String, Object> m = Store.ok("items", p.items);
            m.put("next", p.next);
            return m;
        }, "user/whoViewMe");

        // A user's posts, comments and topics ("type": post, comment, subject, or several joined
        // by ";"), newest first, a page of "size" from "offset"; longNext is the next offset, -1
        // after the last. A topic is one the user follows, the latest followed first.
        s.on(r -> {
            Map<String, Object> u = st.user(r.p("userId", "uid"));
            String id = Store.str(u.get("userId"));
            String viewer = AppHandlers.viewer(st, r);
            List<String> types = java.util.Arrays.asList(Store.str(r.p("type")).split(";"));
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (st) {
                List<Object[]> all = new ArrayList<>(); // time, kind, what
                if (types.contains("post"))
                    for (Map<String, Object> a : st.postsOf(id))
                        all.add(new Object[] {Store.num(a.get("articleTime")), "article", a});
                if (types.contains("comment"))
                    for (Map<String, Object> c : st.comments.values())
                        if (id.equals(Store.str(c.get("userId"))) && !Boolean.TRUE.equals(c.get("deleted")))
                            all.add(new Object[] {Store.num(c.get("createTime")), "comment", c});
                if (types.contains("subject")) {
                    List<String> followed = new ArrayList<>(TopicHandlers.followed(u));
                    java.util.Collections.reverse(followed);
                    for (String subjectId : followed)
                        for (Map<String, Object> t : TopicHandlers.all(st))
                            if (subjectId.equals(t.get("subjectId")))
                                all.add(new Object[] {0L, "subject", t});
                }
                all.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
                int from = Math.min(Math.max(r.i(0, "offset"), 0), all.size());
                int to = Math.min(from + Math.max(r.i(20, "size"), 1), all.size());
                for (Object[] e : all.subList(from, to)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> what = (Map<String, Object>) e[2];
                    Map<String, Object> item = new java.util.LinkedHashMap<>();
                    item.put("type", e[1]);
                    if ("article".equals(e[1]))
                        item.put("article", st.articleView(what, viewer));
                    else if ("subject".equals(e[1]))
                        item.put("subject", what);
                    else {
                        Map<String, Object> comment = st.commentView(what, viewer);
                        comment.put("createTime", Store.num(what.get("createTime"))); // a feed's comment reads seconds
                        item.put("comment", comment);
                        Map<String, Object> a = st.articles.get(Store.str(what.get("articleId")));
                        if (a != null && !Boolean.TRUE.equals(a.get("deleted")))
                            item.put("article", st.articleView(a, viewer));
                    }
                    items.add(item);
                }
                Map<String, Object> m = Store.ok("items", items);
                m.put("longNext", to < all.size() ? to : -1);
                return m;
            }
        }, "user/activity");

        // What I can do: the caller's skill description, which makes them one of the experts;
        // blank takes it away.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String skill = r.p("skillDesc");
            if (ApiServer.blank(skill))
                me.remove("skillDesc");
            else {
                me.put("skillDesc", skill.trim());
                me.put("skillTime", System.currentTimeMillis());
            }
            return Store.ok();
        }, "userProfile/skillDesc");

        // The experts (users who said what they can do), most endorsed first; each distinct skill
        // is a field, and skillFieldId narrows the list to one.
        s.on(r -> {
            String field = r.p("skillFieldId");
            return experts(st, r, u -> ApiServer.blank(field) || field.equals(u.get("skillDesc")), "0");
        }, "expert/experts");

        // A search of the experts by name or skill; sort 0 puts the most endorsed first, 1 the
        // newest skills.
        s.on(r -> {
            String key = r.p("key");
            if (ApiServer.blank(key))
                return Store.error(Store.BAD_REQUEST, "请输入搜索内容");
            return experts(st, r, u -> Store.str(u.get("name")).contains(key.trim())
                    || Store.str(u.get("skillDesc")).contains(key.trim()), r.p("sort"));
        }, "expert/searchExpert");

        // Search suggestions: the experts' skills, most endorsed first.
        s.on(r -> {
            List<Object> keys = new ArrayList<>();
            Map<String, Object> page = experts(st, r, u -> true, "0");
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) page.get("data");
            for (Object f : (List<?>) data.get("fields"))
                keys.add(((Map<?, ?>) f).get("name"));
            Map<String, Object> m = new java.util.LinkedHashMap<>();
            m.put("keys", keys);
            return Store.ok("data", m);
        }, "expert/recommendKey");

        // A user's talents: each kind with the user's place in this week's ranking, and whether
        // they hold it (a top place of last week, valid until this week ends).
        s.on(r -> {
            String userId = r.p("userId");
            Map<String, Object> u = userId == null ? st.caller(r.token) : st.user(userId);
            String id = Store.str(u.get("userId"));
            long period = Store.now() / WEEK;
            List<Object> talents = new ArrayList<>();
            StringBuilder held = new StringBuilder();
            for (int t = 1; t <= TALENTS.length; t++) {
                String type = String.valueOf(t);
                Map<String, Object> b = new java.util.LinkedHashMap<>();
                b.put("type", type);
                b.put("name", TALENTS[t - 1]);
                b.put("icon", "");
                b.put("wPosition", String.valueOf(new ArrayList<>(ranking(st, type, period).keySet()).indexOf(id) + 1));
                boolean talent = talents(st, type, period - 1).contains(id);
                b.put("isTalent", talent ? "1" : "0");
                b.put("expire", talent ? new java.text.SimpleDateFormat("yyyy-MM-dd")
                        .format(new java.util.Date(((period + 1) * WEEK - 1) * 1000)) : "");
                if (talent)
                    held.append(held.length() == 0 ? "" : "、").append(TALENTS[t - 1]);
                talents.add(b);
            }
            Map<String, Object> talentUser = new java.util.LinkedHashMap<>();
            talentUser.put("talents", talents);
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("ruleUrl", "talent/rule");
            data.put("talentShare", share(u.get("name") + "的达人", held.toString(), u, "talent/" + id));
            data.put("talentUser", talentUser);
            return Store.ok("data", data);
        }, "talent/talentHomePage");

        // One kind's ranking of this week ("peroid" "0") or of last week
        // ("1"), a page of it from offset, with the given user's own row (self) and whether the
        // caller agreed with each.
        s.on(r -> {
            String type = r.p("type");
            if (type == null || !type.matches("[1-" + TALENTS.length + "]"))
                return Store.error(Store.BAD_REQUEST, "达人类型错误");
            long period = Store.now() / WEEK - r.i(0, "peroid", "period");
            String viewer = AppHandlers.viewer(st, r);
            String selfId = r.p("userId");
            if (selfId == null)
                selfId = viewer;
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> self = null;
            for (Map.Entry<String, Integer> e : ranking(st, type, period).entrySet()) {
                Map<String, Object> row = rankRow(st, st.user(e.getKey()), rows.size() + 1, e.getValue(), type, period, viewer);
                rows.add(row);
                if (e.getKey().equals(selfId))
                    self = row;
            }
            int from = Math.min(Math.max(r.i(0, "offset"), 0), rows.size());
            int to = Math.min(from + Math.max(r.i(20, "size"), 1), rows.size());
            Map<String, Object> data = new java.util.LinkedHashMap<>();
            data.put("desc", TALENTS[Integer.parseInt(type) - 1] + "：每周" + TALENT_SCORES[Integer.parseInt(type) - 1]
                    + "最多的前" + TALENT_PLACES + "名");
            data.put("talentIcon", "");
            data.put("lastWeekTalentCount", String.valueOf(talents(st, type, period - 1).size()));
            data.put("next", to < rows.size() ? String.valueOf(to) : "-1");
            data.put("peroid", String.valueOf(period));
            data.put("self", self);
            data.put("rank", new ArrayList<>(rows.subList(from, to)));
            data.put("rankShare", share("第" + period + "期" + TALENTS[Integer.parseInt(type) - 1] + "排行榜",
                    String.valueOf(data.get("desc")), self == null ? new java.util.HashMap<>() : self,
                    "talent/rank/" + type + "/" + period));
            return Store.ok("data", data);
        }, "talent/talentRank");

        // The caller agrees with (or, a second time, takes back the agree with) a user's place in
        // one kind's ranking of one period.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            Map<String, Object> u = st.user(r.p("userId"));
            String key = r.p("type") + "/" + r.p("peroid", "period");
            synchronized (st) {
                @SuppressWarnings("unchecked")
                Map<String, java.util.Set<String>> agrees = (Map<String, java.util.Set<String>>) u
                        .computeIfAbsent("talentAgrees", k -> new java.util.HashMap<>());
                java.util.Set<String> set = agrees.computeIfAbsent(key, k -> new java.util.LinkedHashSet<>());
                String meId = Store.str(me.get("userId"));
                boolean on = set.add(meId) || !set.remove(meId);
                Map<String, Object> m = Store.ok();
                m.put("agreed", on ? "1" : "0");
                m.put("agreedCnt", String.valueOf(set.size()));
                return m;
            }
        }, "talent/agree");
    }

    static final long WEEK = 7 * 24 * 3600;
    static final String[] TALENTS = {"互动达人", "生产达人", "分享达人"};
    static final String[] TALENT_SCORES = {"评论", "发帖", "帖子获赞"};
    static final int TALENT_PLACES = 3;

    /**
     * Every signed-up user's score of one kind in one week (the time in seconds / WEEK): 1 the
     * comments they wrote, 2 the posts they wrote, 3 the agrees their posts of that week got;
     * highest first, then by user id.
     */
    static Map<String, Integer> ranking(Store st, String type, long period) {
        Map<String, Integer> scores = new java.util.HashMap<>();
        synchronized (st) {
            for (Map<String, Object> u : st.users.values())
                if (!Boolean.TRUE.equals(u.get("anonymous")))
                    scores.put(Store.str(u.get("userId")), 0);
            for (Map<String, Object> c : "1".equals(type) ? st.comments.values() : st.articles.values()) {
                long time = Store.num(c.get("1".equals(type) ? "createTime" : "articleTime"));
                if (!Boolean.TRUE.equals(c.get("deleted")) && time / WEEK == period)
                    scores.computeIfPresent(Store.str(c.get("userId")),
                            (k, v) -> v + ("3".equals(type) ? st.likeCount(Store.str(c.get("id")), false) : 1));
            }
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(scores.entrySet());
        sorted.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey())
                : b.getValue() - a.getValue());
        Map<String, Integer> out = new java.util.LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : sorted)
            out.put(e.getKey(), e.getValue());
        return out;
    }

    /** The talents of one kind in one week: the top places with a score above 0. */
    static List<String> talents(Store st, String type, long period) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ranking(st, type, period).entrySet())
            if (out.size() < TALENT_PLACES && e.getValue() > 0)
                out.add(e.getKey());
        return out;
    }

    static Map<String, Object> rankRow(Store st, Map<String, Object> u, int position, int score, String type,
            long period, String viewer) {
        Object agrees = u.get("talentAgrees");
        java.util.Set<?> set = agrees instanceof Map ? (java.util.Set<?>) ((Map<?, ?>) agrees).get(type + "/" + period) : null;
        Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("userId", u.get("userId"));
        row.put("name", u.get("name"));
        row.put("avatar", u.getOrDefault("avatar", ""));
        row.put("score", String.valueOf(score));
        row.put("wPosition", String.valueOf(position));
        row.put("agreedCnt", String.valueOf(set == null ? 0 : set.size()));
        row.put("agreed", set != null && set.contains(viewer) ? "1" : "0");
        return row;
    }

    static Map<String, Object> share(String title, String desc, Map<String, Object> u, String url) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("title", title);
        m.put("desc", desc);
        m.put("image", u.getOrDefault("avatar", ""));
        m.put("url", url);
        return m;
    }

    /**
     * A page of the experts that pass the filter (offset where it starts, next -1 after the last),
     * with the distinct skills of all experts as fields, most endorsed (sort 0) or newest (1) first.
     */
    static Map<String, Object> experts(Store st, Req r, java.util.function.Predicate<Map<String, Object>> filter,
            String sort) {
        List<Map<String, Object>> experts = new ArrayList<>();
        List<Map<String, Object>> fields = new ArrayList<>();
        java.util.Set<Object> skills = new java.util.LinkedHashSet<>();
        synchronized (st) {
            List<Map<String, Object>> users = new ArrayList<>();
            for (Map<String, Object> u : st.users.values())
                if (u.get("skillDesc") != null)
                    users.add(u);
            users.sort((a, b) -> "1".equals(sort)
                    ? Long.compare(Store.num(b.get("skillTime")), Store.num(a.get("skillTime")))
                    : Integer.compare(likes(b).size(), likes(a).size()));
            for (Map<String, Object> u : users) {
                Object skill = u.get("skillDesc");
                if (skills.add(skill)) {
                    Map<String, Object> f = new java.util.LinkedHashMap<>();
                    f.put("id", skill);
                    f.put("name", skill);
                    fields.add(f);
                }
                if (!filter.test(u))
                    continue;
                Map<String, Object> e = new java.util.LinkedHashMap<>();
                e.put("id", u.get("userId"));
                e.put("userId", u.get("userId"));
                e.put("name", u.get("name"));
                e.put("avatar", u.getOrDefault("avatar", ""));
                e.put("mobile", u.getOrDefault("phone", ""));
                e.put("skillDesc", skill);
                e.put("likeCount", likes(u).size());
                experts.add(e);
            }
        }
        int from = (int) Math.min(Math.max(Store.num(r.p("offset")), 0), experts.size());
        int to = Math.min(from + 20, experts.size());
        Map<String, Object> data = new java.util.LinkedHashMap<>();
        data.put("experts", new ArrayList<>(experts.subList(from, to)));
        data.put("fields", fields);
        data.put("next", to < experts.size() ? to : -1);
        return Store.ok("data", data);
    }

    /** Who endorsed this expert (their user ids; kept with the user). */
    static java.util.Set<?> likes(Map<String, Object> u) {
        Object likes = u.get("expertLikes");
        return likes instanceof java.util.Set ? (java.util.Set<?>) likes : java.util.Collections.emptySet();
    }

    /** A row of the new friends or phone friends: who, and whether the caller follows them. */
    static Map<String, Object> friendItem(Store st, String meId, Map<String, Object> u, String bottom) {
        Map<String, Object> item = new java.util.LinkedHashMap<>();
        String id = Store.str(u.get("userId"));
        item.put("userId", id);
        item.put("head", u.get("name"));
        item.put("icon", u.get("avatar"));
        item.put("mobile", u.get("phone"));
        item.put("bottom", bottom);
        item.put("focus", st.follows(meId, id) ? "1" : "0");
        return item;
    }

    /** Who viewed the user's homepage (their user ids, each with the time of the last visit; kept with the user). */
    @SuppressWarnings("unchecked")
    static Map<String, Long> viewers(Map<String, Object> u) {
        return (Map<String, Long>) u.computeIfAbsent("viewers", k -> new java.util.LinkedHashMap<String, Long>());
    }

    /** A visit of the viewer to the user's homepage; the latest visit goes last. */
    static void viewedBy(Store st, Map<String, Object> u, Map<String, Object> viewer) {
        synchronized (st) {
            String id = Store.str(viewer.get("userId"));
            viewers(u).remove(id);
            viewers(u).put(id, Store.now());
        }
    }

    static Map<String, Object> follow(Store st, Req r, boolean on) {
        Map<String, Object> me = st.caller(r.token);
        String target = r.p(TARGET);
        st.follow(me, target, on);
        Map<String, Object> m = Store.ok();
        m.put("following", on ? 1 : 0);
        return m;
    }
}
