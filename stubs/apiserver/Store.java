/*
 * Stand-in for the app's own HTTP API server: the in-memory store behind it, seeded from
 * stubs/apiserver/seed.json. It holds users, sign-in tokens, SMS codes, columns ("clips"),
 * articles, comments, likes, follows, uploaded images, shop items, orders and the server's messages,
 * and turns them into the JSON shapes (maps) that the app's parsers read.
 */
package apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** A failed rule: the handler answers it as the API's error result. */
    public static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final int NOT_SIGNED_IN = 2;
    static final int NOT_FOUND = 3;
    static final int BAD_REQUEST = 1;
    static final int DENIED = 4;

    final Map<String, Object> app = new LinkedHashMap<>();
    final List<Map<String, Object>> clips = new ArrayList<>();
    /** The columns of the portal's other apps ("appId"), which only those apps list. */
    final List<Map<String, Object>> appClips = new ArrayList<>();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Map<String, Object>> articles = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> comments = new LinkedHashMap<>();
    final Map<String, Set<String>> articleLikes = new HashMap<>();
    final Map<String, Set<String>> commentLikes = new HashMap<>();
    final Map<String, Set<String>> follows = new HashMap<>();
    /** Per user, the phones taken off their new friends list. */
    final Map<String, Set<String>> removedNewFriends = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Set<String> uploadTokens = new LinkedHashSet<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final Map<String, Map<String, Object>> products = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    /** Recharges of users' balances, by order id (kept apart from the shop's orders). */
    final Map<String, Map<String, Object>> recharges = new LinkedHashMap<>();
    /** The server's messages to its users (a group one names the articles it gathers, "articleIds"). */
    final List<Map<String, Object>> messages = new ArrayList<>();
    final AtomicLong ids = new AtomicLong(10000);
    final SecureRandom random = new SecureRandom();

    /** A store filled from the seed data file on the class path. */
    @SuppressWarnings("unchecked")
    public static Store seeded() {
        try (InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            if (in == null)
                throw new IllegalStateException("/apiserver/seed.json is not on the class path");
            Map<String, Object> seed = ApiServer.JSON.readValue(in, Map.class);
            Store s = new Store();
            s.app.putAll((Map<String, Object>) seed.get("app"));
            for (Map<String, Object> c : (List<Map<String, Object>>) seed.get("clips"))
                s.clips.add(new LinkedHashMap<>(c));
            for (Map<String, Object> c : (List<Map<String, Object>>) seed.getOrDefault("appClips", new ArrayList<>()))
                s.appClips.add(new LinkedHashMap<>(c));
            for (Map<String, Object> u : (List<Map<String, Object>>) seed.get("users")) {
                u.putIfAbsent("anonymous", false);
                u.putIfAbsent("createTime", 1764000000L);
                s.users.put(str(u.get("userId")), new LinkedHashMap<>(u));
            }
            for (Map<String, Object> a : (List<Map<String, Object>>) seed.get("articles"))
                s.putArticle(new LinkedHashMap<>(a));
            for (Map<String, Object> c : (List<Map<String, Object>>) seed.get("comments"))
                s.comments.put(str(c.get("id")), new LinkedHashMap<>(c));
            for (Map<String, Object> p : (List<Map<String, Object>>) seed.getOrDefault("products", new ArrayList<>()))
                s.products.put(str(p.get("itemId")), new LinkedHashMap<>(p));
            for (Map<String, Object> m : (List<Map<String, Object>>) seed.getOrDefault("messages", new ArrayList<>()))
                s.messages.add(new LinkedHashMap<>(m));
            // Pictures by key, each a file beside seed.json.
            Map<String, Object> images = (Map<String, Object>) seed.getOrDefault("images", new HashMap<>());
            for (Map.Entry<String, Object> e : images.entrySet()) {
                try (InputStream img = Store.class.getResourceAsStream("/apiserver/" + e.getValue())) {
                    if (img == null)
                        throw new IllegalStateException("seed image missing: " + e.getValue());
                    s.images.put(e.getKey(), ApiServer.readAll(img));
                }
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
    }

    private void putArticle(Map<String, Object> a) {
        a.putIfAbsent("itemId", a.get("id"));
        a.putIfAbsent("imageIds", new ArrayList<String>());
        a.putIfAbsent("deleted", false);
        articles.put(str(a.get("id")), a);
    }

    String newId() {
        return Long.toString(ids.incrementAndGet());
    }

    // ---- results ----

    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", 0);
        m.put("code", 0);
        m.put("message", "成功");
        return m;
    }

    public static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = ok();
        m.put(key, value);
        return m;
    }

    public static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", code);
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    // ---- users and sign-in ----

    /** The user that the token was issued to, or null for a missing or unknown token. */
    public synchronized Map<String, Object> userOf(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Like userOf, but a call that needs a caller fails without one. */
    public synchronized Map<String, Object> caller(String token) {
        Map<String, Object> u = userOf(token);
        if (u == null)
            throw new Fail(NOT_SIGNED_IN, "请先登录");
        return u;
    }

    /** Like caller, but an anonymous (device) user counts as not signed in. */
    public synchronized Map<String, Object> member(String token) {
        Map<String, Object> u = caller(token);
        if (Boolean.TRUE.equals(u.get("anonymous")))
            throw new Fail(NOT_SIGNED_IN, "请先登录");
        return u;
    }

    public synchronized Map<String, Object> userOrNull(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public synchronized Map<String, Object> user(String userId) {
        Map<String, Object> u = userId == null ? null : users.get(userId);
        if (u == null)
            throw new Fail(NOT_FOUND, "用户不存在");
        return u;
    }

    synchronized String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user.get("userId")));
        return token;
    }

    /** A new anonymous user for a device that starts without a token, with its token. */
    public synchronized String anonymous(String device) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userId", newId());
        u.put("name", "游客" + u.get("userId"));
        u.put("anonymous", true);
        u.put("device", device);
        u.put("createTime", now());
        users.put(str(u.get("userId")), u);
        return issueToken(u);
    }

    /** Sends (stores) a fresh six-digit code for the phone; the code is read back with smsCode. */
    public synchronized String sendSms(String phone) {
        if (phone == null || !phone.matches("1\\d{10}"))
            throw new Fail(BAD_REQUEST, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The code last sent to the phone and not yet used, as the phone would show it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the code sent to the phone. */
    synchronized void useCode(String phone, String code) {
        String sent = phone == null ? null : smsCodes.get(phone);
        if (sent == null)
            throw new Fail(BAD_REQUEST, "请先获取验证码");
        if (!sent.equals(code))
            throw new Fail(BAD_REQUEST, "验证码错误");
        smsCodes.remove(phone);
    }

    synchronized Map<String, Object> userByPhone(String phone) {
        for (Map<String, Object> u : users.values())
            if (phone != null && phone.equals(u.get("phone")))
                return u;
        return null;
    }

    synchronized Map<String, Object> userByName(String name) {
        for (Map<String, Object> u : users.values())
            if (name != null && name.equals(u.get("name")))
                return u;
        return null;
    }

    /** Signs in with a code sent to the phone; the first sign-in of a phone creates its user (autoCreate). */
    public synchronized String codeLogin(String phone, String code, String name, boolean autoCreate) {
        useCode(phone, code);
        Map<String, Object> u = userByPhone(phone);
        if (u == null && !autoCreate)
            throw new Fail(NOT_FOUND, "该手机号未注册");
        if (u == null) {
            u = new LinkedHashMap<>();
            u.put("userId", newId());
            u.put("name", name != null ? name : "用户" + phone.substring(7));
            u.put("phone", phone);
            u.put("anonymous", false);
            u.put("createTime", now());
            // A new member has no nickname of their own yet (nickStatus 0) until they save one.
            u.put("nickStatus", 0);
            users.put(str(u.get("userId")), u);
        }
        return issueToken(u);
    }

    /** Signs in with a phone (or name) and password. */
    public synchronized String passwordLogin(String login, String password) {
        for (Map<String, Object> u : users.values()) {
            if (login != null && (login.equals(u.get("phone")) || login.equals(u.get("name")))) {
                if (password == null || !password.equals(u.get("password")))
                    throw new Fail(BAD_REQUEST, "密码错误");
                return issueToken(u);
            }
        }
        throw new Fail(NOT_FOUND, "账号不存在");
    }

    /**
     * Binds (or changes) the signed-in user's phone after checking the code, so a guest becomes a
     * member (with the password, if given); a phone of another user is refused unless replace
     * moves it over.
     */
    public synchronized void changePhone(Map<String, Object> me, String phone, String code, boolean replace,
            String password) {
        Map<String, Object> other = userByPhone(phone);
        if (other != null && other != me && !replace)
            throw new Fail(BAD_REQUEST, "该手机号已绑定其他账号");
        useCode(phone, code);
        if (other != null && other != me)
            other.remove("phone");
        me.put("phone", phone);
        me.put("anonymous", false);
        if (password != null)
            me.put("password", password);
    }

    /** Registration: a code sign-in of a phone that has no user yet, with an optional password. */
    public synchronized String register(String phone, String code, String name, String password) {
        if (userByPhone(phone) != null)
            throw new Fail(BAD_REQUEST, "该手机号已注册");
        if (password != null && password.length() < 6)
            throw new Fail(BAD_REQUEST, "密码至少6位");
        String token = codeLogin(phone, code, name, true);
        if (!ApiServer.blank(name))
            userOf(token).put("nickStatus", 1);
        if (password != null)
            userOf(token).put("password", password);
        return token;
    }

    public synchronized void changePassword(Map<String, Object> me, String old, String password) {
        if (old == null || !old.equals(me.get("password")))
            throw new Fail(BAD_REQUEST, "原密码错误");
        if (password == null || password.length() < 6)
            throw new Fail(BAD_REQUEST, "密码至少6位");
        me.put("password", password);
    }

    public synchronized void logout(String token) {
        tokens.remove(token);
    }

    /** Sets the password of the phone's user after checking the code sent to it. */
    public synchronized void setPassword(String phone, String code, String password) {
        Map<String, Object> u = userByPhone(phone);
        if (u == null)
            throw new Fail(NOT_FOUND, "账号不存在");
        useCode(phone, code);
        if (password == null || password.length() < 6)
            throw new Fail(BAD_REQUEST, "密码至少6位");
        u.put("password", password);
    }

    public synchronized void updateUser(Map<String, Object> u, Map<String, String> changes) {
        for (String k : new String[] {"name", "avatar", "gender", "birth", "desc", "addr"}) {
            String v = changes.get(k);
            if (!ApiServer.blank(v))
                u.put(k, v);
        }
        if (!ApiServer.blank(changes.get("name")))
            u.put("nickStatus", 1);
    }

    // ---- follows ----

    public synchronized void follow(Map<String, Object> me, String targetId, boolean on) {
        user(targetId);
        String meId = str(me.get("userId"));
        if (meId.equals(targetId))
            throw new Fail(BAD_REQUEST, "不能关注自己");
        Set<String> set = follows.computeIfAbsent(meId, k -> new LinkedHashSet<>());
        if (on && set.add(targetId))
            user(targetId).put("followedAt", now());
        else if (!on)
            set.remove(targetId);
    }

    public synchronized boolean follows(String meId, String targetId) {
        Set<String> set = meId == null ? null : follows.get(meId);
        return set != null && set.contains(targetId);
    }

    public synchronized void removeNewFriend(String meId, String phone) {
        removedNewFriends.computeIfAbsent(meId, k -> new LinkedHashSet<>()).add(str(phone));
    }

    public synchronized boolean newFriendRemoved(String meId, String phone) {
        Set<String> set = removedNewFriends.get(meId);
        return set != null && set.contains(str(phone));
    }

    /** Whom the user follows, or (fans) who follows the user. */
    public synchronized List<String> followList(String userId, boolean fans) {
        List<String> out = new ArrayList<>();
        if (fans) {
            for (Map.Entry<String, Set<String>> e : follows.entrySet())
                if (e.getValue().contains(userId))
                    out.add(e.getKey());
        } else if (follows.containsKey(userId)) {
            out.addAll(follows.get(userId));
        }
        return out;
    }

    // ---- columns and articles ----

    public synchronized Map<String, Object> clip(String clipId) {
        for (Map<String, Object> c : clips)
            if (str(c.get("id")).equals(clipId))
                return c;
        for (Map<String, Object> c : appClips)
            if (str(c.get("id")).equals(clipId))
                return c;
        throw new Fail(NOT_FOUND, "栏目不存在");
    }

    public synchronized Map<String, Object> message(String id) {
        for (Map<String, Object> m : messages)
            if (str(m.get("id")).equals(id))
                return m;
        throw new Fail(NOT_FOUND, "消息不存在");
    }

    public synchronized Map<String, Object> article(String id) {
        Map<String, Object> a = id == null ? null : articles.get(id);
        if (a == null) {
            for (Map<String, Object> x : articles.values())
                if (str(x.get("itemId")).equals(id))
                    a = x;
        }
        if (a == null || Boolean.TRUE.equals(a.get("deleted")))
            throw new Fail(NOT_FOUND, "文章不存在或已删除");
        return a;
    }

    /** The column's live articles, newest first; a null clip gives every column's. */
    public synchronized List<Map<String, Object>> feed(String clipId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : articles.values())
            if (!Boolean.TRUE.equals(a.get("deleted")) && (clipId == null || clipId.equals(str(a.get("clipId")))))
                out.add(a);
        out.sort(Comparator.comparingLong((Map<String, Object> a) -> num(a.get("articleTime")))
                .thenComparingLong(a -> num(a.get("id"))).reversed());
        return out;
    }

    public synchronized List<Map<String, Object>> postsOf(String userId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : feed(null))
            if (userId.equals(str(a.get("userId"))))
                out.add(a);
        return out;
    }

    public synchronized Map<String, Object> post(Map<String, Object> me, String clipId, String title, String text,
            List<String> imageIds) {
        if (clipId != null)
            clip(clipId);
        if (ApiServer.blank(text) && ApiServer.blank(title) && imageIds.isEmpty())
            throw new Fail(BAD_REQUEST, "内容不能为空");
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", newId());
        a.put("clipId", clipId != null ? clipId : str(clips.get(0).get("id")));
        a.put("userId", me.get("userId"));
        String body = text == null ? "" : text;
        a.put("title", !ApiServer.blank(title) ? title : body.length() > 20 ? body.substring(0, 20) : body);
        a.put("summary", body.length() > 60 ? body.substring(0, 60) : body);
        a.put("content", body);
        a.put("imageIds", imageIds);
        a.put("articleTime", now());
        putArticle(a);
        return a;
    }

    public synchronized void removeArticle(Map<String, Object> me, String id) {
        Map<String, Object> a = article(id);
        if (!str(me.get("userId")).equals(str(a.get("userId"))) && !Boolean.TRUE.equals(me.get("admin")))
            throw new Fail(DENIED, "只能删除自己的帖子");
        a.put("deleted", true);
    }

    /** Likes or unlikes; returns whether the user now likes it. */
    public synchronized boolean likeArticle(Map<String, Object> me, String articleId, Boolean on) {
        String id = str(article(articleId).get("id"));
        Set<String> set = articleLikes.computeIfAbsent(id, k -> new LinkedHashSet<>());
        String meId = str(me.get("userId"));
        boolean now = on != null ? on : !set.contains(meId);
        if (now)
            set.add(meId);
        else
            set.remove(meId);
        return now;
    }

    public synchronized int likeCount(String id, boolean comment) {
        Set<String> set = (comment ? commentLikes : articleLikes).get(id);
        return set == null ? 0 : set.size();
    }

    // ---- comments ----

    /** The article's live comments, newest first. */
    public synchronized List<Map<String, Object>> comments(String articleId) {
        String id = str(article(articleId).get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : comments.values())
            if (id.equals(str(c.get("articleId"))) && !Boolean.TRUE.equals(c.get("deleted")))
                out.add(c);
        out.sort(Comparator.comparingLong((Map<String, Object> c) -> num(c.get("createTime")))
                .thenComparingLong(c -> num(c.get("id"))).reversed());
        return out;
    }

    /** Whether the id names a comment rather than an article. */
    public synchronized boolean isComment(String id) {
        return id != null && !articles.containsKey(id) && comments.containsKey(id);
    }

    public synchronized Map<String, Object> comment(String id) {
        Map<String, Object> c = id == null ? null : comments.get(id);
        if (c == null || Boolean.TRUE.equals(c.get("deleted")))
            throw new Fail(NOT_FOUND, "评论不存在或已删除");
        return c;
    }

    public synchronized Map<String, Object> addComment(Map<String, Object> me, String articleId, String text,
            String parentId, List<String> imageIds) {
        String id = str(article(articleId).get("id"));
        if (ApiServer.blank(text) && imageIds.isEmpty())
            throw new Fail(BAD_REQUEST, "评论内容不能为空");
        if (parentId != null)
            comment(parentId);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", newId());
        c.put("articleId", id);
        c.put("userId", me.get("userId"));
        c.put("text", text == null ? "" : text);
        c.put("parentCommentId", parentId);
        c.put("imageIds", imageIds);
        c.put("createTime", now());
        comments.put(str(c.get("id")), c);
        return c;
    }

    /** The comment's writer, the article's writer or an admin may remove it. */
    public synchronized void removeComment(Map<String, Object> me, String commentId) {
        Map<String, Object> c = comment(commentId);
        String meId = str(me.get("userId"));
        Map<String, Object> a = articles.get(str(c.get("articleId")));
        boolean own = meId.equals(str(c.get("userId"))) || (a != null && meId.equals(str(a.get("userId"))));
        if (!own && !Boolean.TRUE.equals(me.get("admin")))
            throw new Fail(DENIED, "只能删除自己的评论");
        c.put("deleted", true);
    }

    public synchronized boolean likeComment(Map<String, Object> me, String commentId, Boolean on) {
        comment(commentId);
        Set<String> set = commentLikes.computeIfAbsent(commentId, k -> new LinkedHashSet<>());
        String meId = str(me.get("userId"));
        boolean now = on != null ? on : !set.contains(meId);
        if (now)
            set.add(meId);
        else
            set.remove(meId);
        return now;
    }

    /** A report of articles or comments (comma-separated ids) with its reason type. */
    public synchronized void report(Map<String, Object> me, String targets, String type, String message) {
        if (ApiServer.blank(targets))
            throw new Fail(BAD_REQUEST, "请选择举报对象");
        for (String id : targets.split(",")) {
            if (!articles.containsKey(id) && !comments.containsKey(id))
                throw new Fail(NOT_FOUND, "举报对象不存在");
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", me.get("userId"));
        r.put("targets", targets);
        r.put("type", type);
        r.put("message", message);
        r.put("createTime", now());
        reports.add(r);
    }

    public synchronized void feedback(Map<String, Object> me, String content) {
        if (ApiServer.blank(content))
            throw new Fail(BAD_REQUEST, "反馈内容不能为空");
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("userId", me == null ? null : me.get("userId"));
        r.put("feedback", content);
        r.put("createTime", now());
        reports.add(r);
    }

    // ---- images ----

    public synchronized String putImage(String key, byte[] data) {
        if (data == null || data.length == 0)
            throw new Fail(BAD_REQUEST, "文件为空");
        String k = ApiServer.blank(key) ? "img" + newId() : key;
        images.put(k, data);
        return k;
    }

    /** An upload token for the image host; an upload must bring one that was issued. */
    public synchronized String uploadToken(Map<String, Object> me) {
        String t = "up" + newId() + "-" + str(me.get("userId"));
        uploadTokens.add(t);
        return t;
    }

    public synchronized String upload(String token, String key, byte[] data) {
        if (token == null || !uploadTokens.contains(token))
            throw new Fail(DENIED, "上传凭证无效");
        return putImage(key, data);
    }

    public synchronized byte[] image(String key) {
        return images.get(key);
    }

    // ---- shop items and orders ----

    /** Order states as the app's MallEnumType.OrderStatus numbers them (to pay, to serve, to review). */
    static final int UNPAID = 1, PAID = 2, DONE = 3, CANCELLED = -1;

    public synchronized Map<String, Object> product(String itemId) {
        Map<String, Object> p = itemId == null ? null : products.get(itemId);
        if (p == null)
            throw new Fail(NOT_FOUND, "商品不存在");
        return p;
    }

    public synchronized List<Map<String, Object>> products(List<String> ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products.values())
            if (ids.isEmpty() || ids.contains(str(p.get("itemId"))))
                out.add(p);
        return out;
    }

    /** A new unpaid order that tops the caller's balance up by amount fen once paid. */
    public synchronized Map<String, Object> placeRecharge(Map<String, Object> me, long amountFen) {
        if (amountFen <= 0)
            throw new Fail(BAD_REQUEST, "充值金额输入错误");
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", newId());
        o.put("type", "recharge");
        o.put("buyerId", me.get("userId"));
        o.put("amount", amountFen);
        o.put("status", UNPAID);
        o.put("createTime", now());
        recharges.put(str(o.get("orderId")), o);
        return o;
    }

    public synchronized Map<String, Object> recharge(String orderId) {
        return recharges.get(orderId);
    }

    /** A new unpaid order of count pieces of the item; the amount is price times count. */
    public synchronized Map<String, Object> placeOrder(Map<String, Object> me, String itemId, int count) {
        return placeOrder(me, java.util.Collections.singletonList(itemId), java.util.Collections.singletonList(count), null,
                null);
    }

    /**
     * An unpaid order of several items of one shop (shopId, when given, must be their seller), each with its
     * count, to the address addressId (checked by the caller).
     */
    public synchronized Map<String, Object> placeOrder(Map<String, Object> me, List<String> itemIds, List<Integer> counts,
            String shopId, String addressId) {
        if (itemIds.isEmpty() || itemIds.size() != counts.size())
            throw new Fail(BAD_REQUEST, "商品数量不正确");
        java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
        List<Map<String, Object>> items = new ArrayList<>();
        String seller = null;
        int total = 0;
        for (int i = 0; i < itemIds.size(); i++) {
            Map<String, Object> p = product(itemIds.get(i));
            int count = counts.get(i);
            if (count <= 0)
                throw new Fail(BAD_REQUEST, "数量不正确");
            if (str(me.get("userId")).equals(str(p.get("userId"))))
                throw new Fail(BAD_REQUEST, "不能购买自己的商品");
            if (seller != null && !seller.equals(str(p.get("userId"))) || shopId != null && !shopId.equals(str(p.get("userId"))))
                throw new Fail(BAD_REQUEST, "商品不属于同一店铺");
            seller = str(p.get("userId"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemId", p.get("itemId"));
            item.put("count", count);
            item.put("title", p.get("title"));
            items.add(item);
            total += count;
            amount = amount.add(new java.math.BigDecimal(str(p.get("price"))).multiply(java.math.BigDecimal.valueOf(count)));
        }
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderId", newId());
        o.put("itemId", itemIds.get(0));
        o.put("items", items);
        o.put("buyerId", me.get("userId"));
        o.put("sellerId", seller);
        o.put("addressId", addressId);
        o.put("count", total);
        o.put("amount", amount.toPlainString());
        o.put("status", UNPAID);
        o.put("createTime", now());
        orders.put(str(o.get("orderId")), o);
        return o;
    }

    /** A seller's new item (in the column clipId, when given). */
    public synchronized Map<String, Object> addProduct(Map<String, Object> me, String title, String price, String clipId) {
        if (ApiServer.blank(title))
            throw new Fail(BAD_REQUEST, "请填写商品名称");
        try {
            price = new java.math.BigDecimal(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            throw new Fail(BAD_REQUEST, "价格不正确");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("itemId", newId());
        p.put("userId", me.get("userId"));
        p.put("title", title);
        p.put("price", price);
        p.put("clipId", clipId);
        products.put(str(p.get("itemId")), p);
        return p;
    }

    /** The order, for its buyer or seller only. */
    public synchronized Map<String, Object> order(Map<String, Object> me, String orderId) {
        Map<String, Object> o = orderId == null ? null : orders.get(orderId);
        String meId = str(me.get("userId"));
        if (o == null || !(meId.equals(str(o.get("buyerId"))) || meId.equals(str(o.get("sellerId")))))
            throw new Fail(NOT_FOUND, "订单不存在");
        return o;
    }

    /** The user's orders as buyer (or as seller), newest first, optionally of one status. */
    public synchronized List<Map<String, Object>> orders(Map<String, Object> me, boolean asSeller, Integer status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : orders.values())
            if (str(me.get("userId")).equals(str(o.get(asSeller ? "sellerId" : "buyerId")))
                    && (status == null || status.equals(o.get("status"))))
                out.add(0, o);
        return out;
    }

    /** No payment service answers here, so an order stays unpaid: confirming needs a paid order. */
    public synchronized void confirmOrder(Map<String, Object> me, String orderId) {
        Map<String, Object> o = order(me, orderId);
        if (!o.get("status").equals(PAID))
            throw new Fail(BAD_REQUEST, "订单未支付");
        o.put("status", DONE);
    }

    public synchronized void cancelOrder(Map<String, Object> me, String orderId) {
        Map<String, Object> o = order(me, orderId);
        if (!o.get("status").equals(UNPAID))
            throw new Fail(BAD_REQUEST, "订单已支付，不能取消");
        o.put("status", CANCELLED);
    }

    // ---- views: the JSON shapes that the app's beans read ----

    /** A user as UserInfo / VoUserMe read it; following is the viewer's follow of this user. */
    public synchronized Map<String, Object> userView(Map<String, Object> u, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = str(u.get("userId"));
        m.put("userId", id);
        m.put("id", id);
        m.put("name", u.get("name"));
        m.put("avatar", u.getOrDefault("avatar", ""));
        m.put("gender", str(u.getOrDefault("gender", "0")));
        m.put("level", u.getOrDefault("level", 0));
        m.put("roleTitle", u.getOrDefault("roleTitle", ""));
        m.put("anonymous", Boolean.TRUE.equals(u.get("anonymous")));
        m.put("admin", Boolean.TRUE.equals(u.get("admin")));
        m.put("vip", false);
        m.put("binded", u.get("phone") != null);
        m.put("desc", u.getOrDefault("desc", ""));
        m.put("createTime", u.get("createTime"));
        m.put("following", follows(viewerId, id) ? 1 : 0);
        m.put("followings", followList(id, false).size());
        m.put("fans", followList(id, true).size());
        return m;
    }

    /** The signed-in user's own view, with the private fields. */
    public synchronized Map<String, Object> meView(Map<String, Object> u) {
        Map<String, Object> m = userView(u, null);
        m.put("phone", u.getOrDefault("phone", ""));
        m.put("nickStatus", u.getOrDefault("nickStatus", 1));
        m.put("birth", u.getOrDefault("birth", ""));
        m.put("addr", u.getOrDefault("addr", ""));
        // Signed up as a helper (HelpHandlers' helpUser/create) or not, and the help profile.
        m.put("isWarmUser", u.get("helpTagIds") != null ? "1" : "0");
        m.put("helpUser", HelpHandlers.helpUser(this, u));
        m.put("isDatingUser", DatingHandlers.PROFILES.containsKey(str(u.get("userId"))) ? 1 : 0);
        return m;
    }

    /** An article as ArticleBvo / VoArticleDetail read it, with counts computed from the store. */
    public synchronized Map<String, Object> articleView(Map<String, Object> a, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = str(a.get("id"));
        m.put("id", id);
        m.put("itemId", str(a.get("itemId")));
        m.put("clipId", str(a.get("clipId")));
        Map<String, Object> clip = null;
        for (Map<String, Object> c : clips)
            if (str(c.get("id")).equals(str(a.get("clipId"))))
                clip = c;
        m.put("clipName", clip == null ? "" : clip.get("name"));
        // The kind the app opens it as (ArticleJumper): 9, second-hand, for a column of that template;
        // 12, a question and its answers, for a help question (filed under a tag).
        m.put("cat", a.get("tagId") != null ? 12 : clip != null && "9".equals(str(clip.get("template"))) ? 9 : 0);
        // How it opens when its action is asked (ArticleJumper): 1, a photo article in the gallery.
        m.put("action", num(a.get("action")));
        // A topic's post has no title of its own (the topic editor sends none): its text is its summary.
        m.put("title", str(a.get("issueId")).isEmpty() ? a.get("title") : "");
        m.put("summary", a.get("summary"));
        m.put("content", a.get("content"));
        m.put("address", a.get("address")); // where it was posted from (PostHandlers)
        m.put("imageIds", a.get("imageIds"));
        // Its pictures with their sizes (images) and the first as its cover (imageId).
        List<Map<String, Object>> pictures = pictures(a);
        m.put("imageId", pictures.isEmpty() ? "" : pictures.get(0).get("imageId"));
        m.put("images", pictures);
        m.put("videos", videos(a));
        m.put("articleTime", num(a.get("articleTime")));
        m.put("updateTime", num(a.get("articleTime")));
        m.put("deleted", Boolean.TRUE.equals(a.get("deleted")));
        Set<String> likes = articleLikes.getOrDefault(id, new LinkedHashSet<>());
        m.put("agreed", viewerId != null && likes.contains(viewerId));
        int count = 0;
        for (Map<String, Object> c : comments.values())
            if (id.equals(str(c.get("articleId"))) && !Boolean.TRUE.equals(c.get("deleted")))
                count++;
        m.put("stat", stat(likes.size(), count));
        Map<String, Object> writer = users.get(str(a.get("userId")));
        if (writer != null)
            m.put("creator", userView(writer, viewerId));
        Map<String, Object> share = new LinkedHashMap<>();
        share.put("title", a.get("title"));
        share.put("desc", a.get("summary"));
        share.put("weiboDesc", a.get("title"));
        share.put("url", System.getProperty(ApiServer.BASE_PROPERTY, "") + "/article/" + id); // the web page (PostHandlers)
        share.put("image", "");
        m.put("socialShare", share);
        m.put("shareText", a.get("title"));
        m.put("usedCommentId", a.get("usedCommentId"));
        if (a.get("tagId") != null) // a help question: the users who shared it to find answers (HelpHandlers)
            m.put("cmts", java.util.Collections.singletonMap("helpUsers",
                    HelpHandlers.sharers(this, a, viewerId == null ? "" : viewerId)));
        return m;
    }

    /** The pictures among a post's files (those that decode as images), as ImageInfo reads them. */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> pictures(Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : (List<String>) a.getOrDefault("imageIds", new ArrayList<String>())) {
            byte[] data = images.get(key);
            java.awt.image.BufferedImage img = null;
            try {
                img = data == null ? null : javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(data));
            } catch (IOException e) {
                // not a picture
            }
            if (img != null) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("imageId", key);
                p.put("width", img.getWidth());
                p.put("height", img.getHeight());
                out.add(p);
            }
        }
        return out;
    }

    /**
     * The uploaded clips among a post's files (an MP4's "ftyp" box), as VideoBvo reads them: mp4 is
     * the clip's address here, image its cover: the picture the app sent with the clip, else the
     * clip's frame (see frame).
     */
    @SuppressWarnings("unchecked")
    List<Map<String, Object>> videos(Map<String, Object> a) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : (List<String>) a.getOrDefault("imageIds", new ArrayList<String>())) {
            byte[] data = images.get(key);
            if (data != null && data.length > 8 && new String(data, 4, 4, java.nio.charset.StandardCharsets.ISO_8859_1).equals("ftyp")) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("mp4", System.getProperty(ApiServer.BASE_PROPERTY, "") + "/viewImg/" + key);
                List<Map<String, Object>> sent = pictures(a);
                v.put("image", sent.isEmpty() ? frame(key) : sent.get(0).get("imageId"));
                out.add(v);
            }
        }
        return out;
    }

    /**
     * The image key of a clip's frame, made once and kept beside the clip. The stand-in decodes no
     * video: its frame is a plain dark picture of a phone clip's shape (16:9).
     */
    synchronized String frame(String clipKey) {
        String key = clipKey + "-frame";
        if (!images.containsKey(key)) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(320, 180, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = img.createGraphics();
            g.setColor(new java.awt.Color(0x33, 0x33, 0x33));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(img, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            images.put(key, png.toByteArray());
        }
        return key;
    }

    /** Article counts as ArticleStatBvo (agrees, comments, shares) and ArticleStat read them. */
    static Map<String, Object> stat(int agrees, int comments) {
        Map<String, Object> stat = new LinkedHashMap<>();
        stat.put("agrees", agrees);
        stat.put("comments", comments);
        stat.put("shares", 0);
        stat.put("commentCount", comments);
        stat.put("shareCount", 0);
        return stat;
    }

    /** A comment as CommentBvo reads it, with its writer's name and avatar (image). */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> commentView(Map<String, Object> c, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        String id = str(c.get("id"));
        m.put("id", id);
        m.put("articleId", str(c.get("articleId")));
        m.put("text", c.get("text"));
        m.put("createTime", num(c.get("createTime")) * 1000); // milliseconds, as the comment lists read it
        m.put("userId", str(c.get("userId")));
        m.put("floor", floor(c));
        Map<String, Object> writer = users.get(str(c.get("userId")));
        m.put("name", writer == null ? "" : writer.get("name"));
        m.put("image", writer == null ? "" : writer.getOrDefault("avatar", ""));
        if (c.get("parentCommentId") != null) {
            m.put("parentCommentId", c.get("parentCommentId"));
            Map<String, Object> parent = comments.get(str(c.get("parentCommentId")));
            if (parent != null) {
                Map<String, Object> pw = users.get(str(parent.get("userId")));
                Map<String, Object> quote = new LinkedHashMap<>();
                quote.put("message", Boolean.TRUE.equals(parent.get("deleted")) ? "" : parent.get("text"));
                quote.put("userId", parent.get("userId"));
                quote.put("name", pw == null ? "" : pw.get("name"));
                quote.put("floor", floor(parent));
                m.put("quote", quote);
            }
        }
        Object images = c.get("imageIds");
        m.put("images", images == null ? "" : String.join(",", (List<String>) images));
        Set<String> likes = commentLikes.getOrDefault(id, new LinkedHashSet<>());
        m.put("likes", likes.size());
        m.put("liked", viewerId != null && likes.contains(viewerId));
        m.put("deleted", Boolean.TRUE.equals(c.get("deleted")));
        m.put("beUsed", c.getOrDefault("beUsed", 0));
        return m;
    }

    /** A comment's floor: the article's comments (removed ones too) up to it, in the order posted. */
    synchronized int floor(Map<String, Object> c) {
        int floor = 0;
        for (Map<String, Object> o : comments.values())
            if (str(o.get("articleId")).equals(str(c.get("articleId"))) && (num(o.get("createTime")) < num(c.get("createTime"))
                    || num(o.get("createTime")) == num(c.get("createTime")) && num(o.get("id")) <= num(c.get("id"))))
                floor++;
        return floor;
    }

    // ---- helpers ----

    /** Times are seconds since the epoch, as the app multiplies them by 1000. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A JSON object given as text; blank or broken text gives an empty map. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parseJson(String text) {
        try {
            if (text != null && !text.trim().isEmpty())
                return ApiServer.JSON.readValue(text, Map.class);
        } catch (IOException e) {
            // broken text: no contacts
        }
        return new HashMap<>();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static long num(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        try {
            return Long.parseLong(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
