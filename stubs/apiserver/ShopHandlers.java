/*
 * Stand-in for the app's own HTTP API server: shop items and orders (place, read, list, cancel,
 * confirm, pay state), a provider's own services, coupons, red packets (made, found, taken, listed),
 * the wallet (balance and deals), the promotion balance and its pages, the merchant account's code
 * and the ad contact, and grab contests (seed.json "grabs": each grab takes the next floor; the grabs on
 * the winning floors win the bonus; a user likes a grabber once). No payment service answers here, so
 * every order stays unpaid: only pay(), called by a test itself, marks a shop order, a recharge or a red
 * packet paid (and books the latter two to the wallets).
 */
package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ShopHandlers {

    /** Per service product id, whether its provider paused it ("1") or not ("0"). */
    static final Map<String, String> suspended = new HashMap<>();
    static final Set<String> removedServices = new HashSet<>();
    /** The coupons by id: the seed's (seed.json "coupons", each a shop's), then those made and got. */
    static final Map<String, Map<String, Object>> coupons = seedCoupons();
    static final Map<String, Map<String, Object>> redPackets = new LinkedHashMap<>();
    /** Per user id, the delivery addresses; the first one made is the default. */
    static final Map<String, List<Map<String, Object>>> addresses = new HashMap<>();
    /** Per user id, the wallet's deals, newest first; the balance is their sum in fen (but for those paid outside). */
    static final Map<String, List<Map<String, Object>>> deals = new HashMap<>();

    private ShopHandlers() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        s.on(r -> answer(itemView(st.product(r.p("itemId", "itemid", "productId", "id")))), "order/item");

        // Items by id (productIds, comma-separated), or all of them.
        s.on(r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : st.products(PostHandlers.list(r.p("productIds", "ids", "payload"))))
                items.add(itemView(p));
            Map<String, Object> m = Store.ok("items", items);
            m.put("longNext", -1);
            return m;
        }, "order/items");

        // An order of the items "itemid" ("5001;5002") with their counts "addprices" ("2;1"), of the shop
        // "target", to the caller's address "address".
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String addressId = r.p("address");
            if (addressId == null)
                throw new Store.Fail(Store.BAD_REQUEST, "请选择收货地址");
            synchronized (ShopHandlers.class) {
                address(myAddresses(st, r), addressId);
            }
            List<String> ids = PostHandlers.list(r.p("itemid", "itemId", "productId").replace(';', ','));
            List<Integer> counts = new ArrayList<>();
            for (String c : r.p("addprices") == null ? new String[0] : r.p("addprices").split(";"))
                try {
                    counts.add(Integer.valueOf(c.trim()));
                } catch (NumberFormatException e) {
                    throw new Store.Fail(Store.BAD_REQUEST, "数量不正确");
                }
            return answer(orderView(st.placeOrder(me, ids, counts, r.p("target"), addressId)));
        }, "order/place");

        // A seller's new item: the app sends its title as memberid, its description as customerName, its
        // price as consigneeAddress and its column as addprices (ZhiyueApi.orderItemSave); the answer is
        // the stored item.
        s.on(r -> {
            Map<String, Object> p = st.addProduct(st.caller(r.token), r.p("memberid"), r.p("consigneeAddress"),
                    r.p("addprices"));
            synchronized (st) {
                p.put("description", r.p("customerName"));
            }
            return answer(itemView(p));
        }, "order/post");

        // The shop street of one column (clipId): its items, as OrderProductMeta reads them, in one page.
        s.on(r -> {
            String clip = r.p("type", "clipId");
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : st.products(new ArrayList<>()))
                if (clip == null || clip.equals(Store.str(p.get("clipId"))))
                    products.add(productView(p));
            Map<String, Object> m = Store.ok("products", products);
            m.put("next", "-1");
            return m;
        }, "app/street");

        // A product list (OrderProductMetas) of a column or of a seller (itemid: the column's or the user's id).
        s.on(r -> {
            String of = r.p("itemid");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> p : st.products(new ArrayList<>()))
                if (of == null || of.equals(Store.str(p.get("clipId"))) || of.equals(Store.str(p.get("userId"))))
                    items.add(productView(p));
            Map<String, Object> m = Store.ok("items", items);
            m.put("longNext", -1);
            return m;
        }, "product/list");

        s.on(r -> answer(productView(st.product(r.p("itemid", "itemId", "productId")))), "product/info");

        s.on(r -> answer(orderView(st.order(st.caller(r.token), r.p("orderId", "oid", "id")))), "order/order",
                "order/simple");

        // The caller's orders as buyer, or as seller with isSaler=1; status filters, cursor pages.
        s.on(r -> {
            String status = r.p("status");
            List<Map<String, Object>> all = st.orders(st.caller(r.token), "1".equals(r.p("isSaler")),
                    status == null ? null : Integer.valueOf(status));
            AppHandlers.Page p = AppHandlers.slice(all, r);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> o : p.items)
                items.add(orderView(o));
            Map<String, Object> m = Store.ok("items", items);
            m.put("longNext", "-1".equals(p.next) ? -1 : Integer.parseInt(p.next));
            return m;
        }, "order/orders");

        // The order's pay state: an error while it is unpaid.
        s.on(r -> {
            Map<String, Object> o = st.order(st.caller(r.token), r.p("orderId", "oid"));
            return Store.PAID == (Integer) o.get("status") || Store.DONE == (Integer) o.get("status") ? Store.ok()
                    : Store.error(Store.BAD_REQUEST, "订单未支付");
        }, "order/payResult");

        // The states of the caller's orders (orderids, comma-separated) by order id.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            Map<String, Object> states = new LinkedHashMap<>();
            for (String id : PostHandlers.list(r.p("orderids")))
                states.put(id, Store.str(st.order(me, id).get("status")));
            return states;
        }, "order/stringMap");

        // Whether the users (p0, ";"-joined) are members of the caller's shop: "1" for those who follow it.
        s.on(r -> {
            String shop = Store.str(st.caller(r.token).get("userId"));
            Map<String, Object> members = new LinkedHashMap<>();
            for (String id : r.p("p0") == null ? new String[0] : r.p("p0").split(";"))
                members.put(id, st.follows(id, shop) ? "1" : "0");
            return members;
        }, "joined/listMap");

        // The buyer confirms, or the shop finishes, a paid order: it then waits for the review.
        s.on(r -> {
            st.confirmOrder(st.caller(r.token), r.p("orderId", "oid", "id"));
            return Store.ok();
        }, "order/confirm", "order/finish");

        s.on(r -> {
            st.cancelOrder(st.caller(r.token), r.p("orderId", "oid"));
            return Store.ok();
        }, "order/removeItem", "order/cancel");
        registerAccount(s);
        registerMerchant(s);
        registerWithdraw(s);
        registerAddresses(s);
        registerPay(s);
        registerRedPackets(s);
        registerPromotion(s);
        registerGrabs(s);
    }

    /** The grab contests by id, from the seed; "grabs" holds each contest's floors in order (user ids). */
    static Map<String, Map<String, Object>> contests;

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Map<String, Object>> contests() {
        if (contests == null) {
            contests = new LinkedHashMap<>();
            try (java.io.InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
                Map<String, Object> seed = ApiServer.JSON.readValue(in, Map.class);
                for (Map<String, Object> g : (List<Map<String, Object>>) seed.getOrDefault("grabs", new ArrayList<>())) {
                    Map<String, Object> c = new LinkedHashMap<>(g);
                    c.put("grabs", new ArrayList<>((List<String>) g.get("grabbers")));
                    contests.put(Store.str(g.get("id")), c);
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("seed.json could not be read", e);
            }
        }
        return contests;
    }

    static Map<String, Object> contest(String id) {
        Map<String, Object> c = id == null ? null : contests().get(id);
        if (c == null)
            throw new Store.Fail(Store.NOT_FOUND, "活动不存在");
        return c;
    }

    /** Grab contests: the list, the caller's, grabbing a floor, and the boards of winners and grabbers. */
    static void registerGrabs(ApiServer s) {
        Store st = s.store;

        s.on(r -> {
            String me = r.path.equals("grab/my") ? Store.str(st.caller(r.token).get("userId")) : null;
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                // Each contest is the article of its id (ArticleBvo).
                for (Map<String, Object> c : contests().values())
                    if (me == null || ((List<?>) c.get("grabs")).contains(me))
                        items.add(st.articleView(st.article(Store.str(c.get("id"))), AppHandlers.viewer(st, r)));
            }
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", "-1");
            return m;
        }, "grab/list", "grab/my");

        // The caller takes the contest's next floor (content: the contest's id).
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            int floor;
            synchronized (ShopHandlers.class) {
                @SuppressWarnings("unchecked")
                List<String> grabs = (List<String>) contest(r.p("content")).get("grabs");
                grabs.add(me);
                floor = grabs.size();
            }
            Map<String, Object> m = Store.ok();
            m.put("message", "抢到第" + floor + "楼");
            return m;
        }, "comment/grab");

        // The contest's winning floors ("1,2,10") and the bonus in fen of each.
        s.on(r -> {
            Map<String, Object> c = contest(r.p("", "grabId"));
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("floors", String.join(",", ((List<?>) c.get("winFloors")).stream().map(String::valueOf)
                    .toArray(String[]::new)));
            rule.put("bonus", Store.str(c.get("bonus")));
            List<Map<String, Object>> rules = new ArrayList<>();
            rules.add(rule);
            return rules;
        }, "grab/rules");

        // The caller likes a grabber of the contest ("" the contest's id, "type" the grabber's user id).
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            Map<String, Object> c = contest(r.p("", "grabId"));
            synchronized (ShopHandlers.class) {
                if (!((List<?>) c.get("grabs")).contains(r.p("type")))
                    throw new Store.Fail(Store.NOT_FOUND, "用户不存在");
                likers(c, r.p("type")).add(me);
            }
            return Store.ok();
        }, "grab/agree");

        // The boards: winners (grabs on a winning floor, with the bonus in fen) and all grabbers by floor,
        // each with its likes and whether the caller liked it (1).
        s.on(r -> {
            Map<String, Object> c = contest(r.p("", "grabId"));
            String viewer = AppHandlers.viewer(st, r);
            List<Map<String, Object>> winners = new ArrayList<>(), doers = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                List<?> grabs = (List<?>) c.get("grabs");
                List<?> winFloors = (List<?>) c.get("winFloors");
                for (int i = 0; i < grabs.size(); i++) {
                    Map<String, Object> u = st.user(Store.str(grabs.get(i)));
                    Map<String, Object> w = new LinkedHashMap<>();
                    w.put("userId", u.get("userId"));
                    w.put("name", u.get("name"));
                    w.put("floor", i + 1);
                    Set<String> likers = likers(c, Store.str(u.get("userId")));
                    w.put("agrees", likers.size());
                    w.put("agreed", likers.contains(viewer) ? 1 : 0);
                    doers.add(w);
                    if (winFloors.contains(i + 1)) {
                        w = new LinkedHashMap<>(w);
                        w.put("amount", c.get("bonus"));
                        winners.add(w);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("winners", board(winners));
            data.put("doers", board(doers));
            return Store.ok("data", data);
        }, "grab/result");
    }

    /** The users who liked the contest's grabber of that user id. Holds ShopHandlers' lock. */
    @SuppressWarnings("unchecked")
    static Set<String> likers(Map<String, Object> c, String userId) {
        return ((Map<String, Set<String>>) c.computeIfAbsent("likes", k -> new HashMap<>()))
                .computeIfAbsent(userId, k -> new HashSet<>());
    }

    static Map<String, Object> board(List<Map<String, Object>> items) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("items", items);
        b.put("next", "-1");
        b.put("time", System.currentTimeMillis());
        return b;
    }

    /** Per user id, the contact (name, phone, address) that the user's ad shows. */
    static final Map<String, Map<String, Object>> contacts = new HashMap<>();
    /** Per user id, the homepage ad that the user saved. */
    public static final Map<String, Map<String, Object>> userAds = new HashMap<>();

    /**
     * The merchant's account code: a fresh code goes to the caller's bound phone (read back with
     * Store.smsCode); the cash-out (withdraw/apply) checks it. The ad contact: read and saved per caller.
     */
    static void registerMerchant(ApiServer s) {
        Store st = s.store;

        s.on(r -> {
            String phone = Store.str(st.member(r.token).get("phone"));
            st.sendSms(phone);
            return Store.ok();
        }, "account/sms");

        s.on(r -> {
            Map<String, Object> me = st.member(r.token);
            String id = Store.str(me.get("userId"));
            synchronized (ShopHandlers.class) {
                Map<String, Object> c = contacts.get(id);
                if (r.path.equals("user/saveContact")) {
                    if (r.p("phone") == null || !r.p("phone").matches("1\\d{10}"))
                        throw new Store.Fail(Store.BAD_REQUEST, "手机号格式不正确");
                    c = new LinkedHashMap<>();
                    c.put("userId", id);
                    c.put("name", r.p("name") != null ? r.p("name") : me.get("name"));
                    c.put("phone", r.p("phone"));
                    c.put("address", r.p("address"));
                    contacts.put(id, c);
                }
                return c != null ? c : Store.error(Store.NOT_FOUND, "没有联系方式");
            }
        }, "user/saveContact", "user/contact");

        // The member's homepage ad (user/saveUserAd): its text, image, title, link and days, one per user.
        s.on(r -> {
            String id = Store.str(st.member(r.token).get("userId"));
            if (ApiServer.blank(r.p("keyword")))
                throw new Store.Fail(Store.BAD_REQUEST, "标题为空");
            Map<String, Object> ad = new LinkedHashMap<>();
            ad.put("id", id);
            for (String f : new String[] {"brief", "image", "keyword", "url", "duration"})
                ad.put(f, r.p(f));
            synchronized (ShopHandlers.class) {
                userAds.put(id, ad);
            }
            return Store.ok();
        }, "user/saveUserAd");
    }

    /** The merchant's cash-out of amount yuan ("null": the whole balance), once the code sent to the bound phone is given. */
    static void registerWithdraw(ApiServer s) {
        Store st = s.store;
        s.on(r -> {
            Map<String, Object> me = st.member(r.token);
            String phone = Store.str(me.get("phone"));
            String code = st.smsCode(phone);
            if (code == null || !code.equals(r.p("source")))
                throw new Store.Fail(Store.BAD_REQUEST, "验证码不正确");
            String id = Store.str(me.get("userId"));
            long fen;
            synchronized (ShopHandlers.class) {
                long balance = balance(id);
                fen = r.p("amount") == null || "null".equals(r.p("amount")) ? balance
                        : new java.math.BigDecimal(r.p("amount")).movePointRight(2).longValue();
                if (fen <= 0 || fen > balance)
                    throw new Store.Fail(Store.BAD_REQUEST, "余额不足");
                book(id, "3", "提现", -fen);
            }
            Map<String, Object> m = Store.ok();
            m.put("name", me.get("name"));
            m.put("account", phone);
            return m;
        }, "withdraw/apply");
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Wallets, a provider's services, coupons and red packets. */
    static void registerAccount(ApiServer s) {
        Store st = s.store;

        // The caller's own services (their shop items), by pages of size.
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            List<Map<String, Object>> mine = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> p : st.products(new ArrayList<>()))
                    if (me.equals(Store.str(p.get("userId"))) && !removedServices.contains(Store.str(p.get("itemId"))))
                        mine.add(serviceView(p));
            }
            int size = Math.max(1, r.i(20, "size", "pageSize")), page = Math.max(1, r.i(1, "page", "nextPage"));
            Map<String, Object> pageMeta = new LinkedHashMap<>();
            pageMeta.put("current", page);
            pageMeta.put("total", (mine.size() + size - 1) / size);
            Map<String, Object> m = Store.ok("data", mine.subList(Math.min(mine.size(), (page - 1) * size),
                    Math.min(mine.size(), page * size)));
            m.put("page", pageMeta);
            return m;
        }, "account/products");

        // The service categories: one per provider (a user who offers services), named after the provider.
        s.on(r -> {
            Map<String, Map<String, Object>> cats = new LinkedHashMap<>();
            for (Map<String, Object> p : st.products(new ArrayList<>())) {
                String seller = Store.str(p.get("userId"));
                if (!cats.containsKey(seller)) {
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("id", seller);
                    c.put("name", st.user(seller).get("name"));
                    c.put("columnType", 27);
                    cats.put(seller, c);
                }
            }
            return new ArrayList<>(cats.values());
        }, "product/clips");

        // A provider (shopId: the user's id): its name and how many of its orders it finished.
        s.on(r -> {
            Map<String, Object> u = st.user(r.p("shopId"));
            int times = 0;
            for (Map<String, Object> o : st.orders(u, true, Store.DONE))
                times++;
            Map<String, Object> m = Store.ok();
            m.put("id", u.get("userId"));
            m.put("name", u.get("name"));
            m.put("times", times);
            return m;
        }, "sp/shopInfo");

        // A provider's services (spId), by offset and count.
        s.on(r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> p : st.products(new ArrayList<>()))
                    if (Store.str(p.get("userId")).equals(r.p("spId")) && !removedServices.contains(Store.str(p.get("itemId")))
                            && !"1".equals(suspended.get(Store.str(p.get("itemId")))))
                        items.add(serviceView(p));
            }
            return Store.ok("data", items);
        }, "recommended/products");

        // One service (GET products/{id}).
        s.on(r -> {
            Map<String, Object> p = st.product(r.path.substring(r.path.lastIndexOf('/') + 1));
            synchronized (ShopHandlers.class) {
                return Store.ok("data", serviceView(p));
            }
        }, "products/*");

        // Booking a service: an unpaid order of quantity of product_id to the caller's address address_id.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String addressId = r.p("address_id");
            if (addressId == null)
                throw new Store.Fail(Store.BAD_REQUEST, "请选择服务地址");
            synchronized (ShopHandlers.class) {
                address(myAddresses(st, r), addressId);
                if ("1".equals(suspended.get(r.p("product_id"))) || removedServices.contains(r.p("product_id")))
                    throw new Store.Fail(Store.BAD_REQUEST, "该服务已暂停");
            }
            Map<String, Object> o = st.placeOrder(me, java.util.Collections.singletonList(r.p("product_id")),
                    java.util.Collections.singletonList(r.i(1, "quantity")), null, addressId);
            return Store.ok("order_id", o.get("orderId"));
        }, "account/service_orders");

        // One service: PUT pauses or resumes it (suspended "1"/"0"), DELETE removes it; its provider only.
        s.on(r -> {
            String id = r.path.substring(r.path.lastIndexOf('/') + 1);
            Map<String, Object> p = st.product(id);
            if (!Store.str(st.caller(r.token).get("userId")).equals(Store.str(p.get("userId"))))
                throw new Store.Fail(Store.DENIED, "不是你的服务");
            synchronized (ShopHandlers.class) {
                if (r.method.equals("DELETE"))
                    removedServices.add(id);
                else if (r.p("suspended") != null)
                    suspended.put(id, "1".equals(r.p("suspended")) ? "1" : "0");
            }
            return Store.ok();
        }, "service_products/*");

        // A shop's new coupon, unused, valid for 30 days from its start.
        s.on(r -> {
            Map<String, Object> c = new LinkedHashMap<>();
            long from = System.currentTimeMillis(); // the dates below are formatted from milliseconds
            c.put("id", st.newId());
            c.put("title", r.p("title"));
            c.put("from", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(from)));
            c.put("to", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(from + 30L * 86400000)));
            c.put("num", r.i(1, "total"));
            c.put("status", 0);
            c.put("shopId", st.caller(r.token).get("userId"));
            synchronized (ShopHandlers.class) {
                coupons.put(Store.str(c.get("id")), c);
            }
            return answer(c);
        }, "coupon/add");

        s.on(r -> answer(coupon(r.p("itemId", "couponId", "id"))), "coupon/info");

        // A shop's coupons (user_id) of one state (batch) that customers can get.
        s.on(r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> c : coupons.values())
                    if (c.get("ownerId") == null && Store.str(c.get("shopId")).equals(r.p("user_id"))
                            && String.valueOf(c.get("status")).equals(r.p("batch")))
                        items.add(c);
            }
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", "-1");
            return m;
        }, "coupon/items");

        // The caller gets the shop's coupon customerid (the app sends the coupon's id under that name):
        // the caller's own copy, unused, made once while the coupon has copies left.
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            synchronized (ShopHandlers.class) {
                Map<String, Object> c = coupon(r.p("customerid"));
                if (c.get("ownerId") != null)
                    throw new Store.Fail(Store.BAD_REQUEST, "优惠券不存在");
                int got = 0;
                for (Map<String, Object> mine : coupons.values())
                    if (Store.str(c.get("id")).equals(mine.get("of"))) {
                        if (me.equals(mine.get("ownerId")))
                            return answer(mine);
                        got++;
                    }
                if (got >= (Integer) c.get("num"))
                    throw new Store.Fail(Store.BAD_REQUEST, "优惠券已领完");
                Map<String, Object> mine = new LinkedHashMap<>(c);
                mine.put("id", st.newId());
                mine.put("of", c.get("id"));
                mine.put("ownerId", me);
                mine.put("status", 0);
                coupons.put(Store.str(mine.get("id")), mine);
                return answer(mine);
            }
        }, "customer/coupon");

        // The caller's own coupons of one state (a).
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> c : coupons.values())
                    if (me.equals(c.get("ownerId")) && String.valueOf(c.get("status")).equals(r.p("a")))
                        items.add(c);
            }
            Map<String, Object> m = Store.ok("items", items);
            m.put("next", "-1");
            return m;
        }, "coupon/state");

        // The shop that made the coupon uses it up, once.
        s.on(r -> {
            Map<String, Object> c = coupon(r.p("streamid", "couponId", "id"));
            synchronized (ShopHandlers.class) {
                if (!Store.str(st.caller(r.token).get("userId")).equals(Store.str(c.get("shopId"))))
                    throw new Store.Fail(Store.DENIED, "只有发券的商家能验证");
                if (!Integer.valueOf(0).equals(c.get("status")))
                    throw new Store.Fail(Store.BAD_REQUEST, "优惠券已使用");
                c.put("status", 1);
            }
            return answer(c);
        }, "verify/coupon");

        // A red packet of totalAmount fen, unpaid until paid (pay()): sourceType 3 for the user
        // entryId; else a promotion packet for those who follow (1) or agree with the article
        // entryId (2), handed out at most dailyUpAmount a day and userUpAmount to a user.
        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            long fen = Store.num(r.p("totalAmount"));
            int type = r.i(0, "sourceType");
            long daily = Store.num(r.p("dailyUpAmount")), perUser = Store.num(r.p("userUpAmount"));
            if (fen <= 0)
                throw new Store.Fail(Store.BAD_REQUEST, "红包金额不正确");
            if (type != 3 && (perUser <= 0 || perUser > daily || daily > fen))
                throw new Store.Fail(Store.BAD_REQUEST, "红包上限不正确");
            Map<String, Object> rp = new LinkedHashMap<>();
            rp.put("orderId", st.newId());
            rp.put("fromId", me.get("userId"));
            if (type == 3)
                rp.put("toId", st.user(r.p("entryId")).get("userId"));
            else if (type == 2)
                rp.put("entryId", st.article(r.p("entryId")).get("id"));
            rp.put("sourceType", type);
            rp.put("dailyUpAmount", daily);
            rp.put("userUpAmount", perUser);
            rp.put("amount", fen);
            rp.put("message", r.p("message"));
            rp.put("status", Store.UNPAID);
            rp.put("createTime", System.currentTimeMillis());
            synchronized (ShopHandlers.class) {
                redPackets.put(Store.str(rp.get("orderId")), rp);
            }
            Map<String, Object> payInfo = new LinkedHashMap<>();
            payInfo.put("orderId", rp.get("orderId"));
            payInfo.put("type", type);
            return Store.ok("data", Store.ok("payInfo", payInfo));
        }, "redPacket/add");

        s.on(r -> Store.ok("balance", balance(Store.str(st.caller(r.token).get("userId")))), "my/wallet");

        // The caller's deals, of one type (tradeType; "0" all), cursor pages, with the balance.
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            String type = r.p("tradeType");
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> d : deals.getOrDefault(me, new ArrayList<>()))
                    if (type == null || "0".equals(type) || type.equals(d.get("type")))
                        all.add(d);
            }
            Map<String, Object> m = dealPage(all, r);
            m.put("totalAmount", yuan(balance(me)));
            Map<String, Object> kv = new LinkedHashMap<>();
            String[] names = {"全部", "充值", "红包"};
            for (int i = 0; i < names.length; i++) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("key", String.valueOf(i));
                e.put("value", names[i]);
                kv.put(String.valueOf(i), e);
            }
            m.put("traderKv", kv);
            return m;
        }, "account/tradeDetail");

        // The caller's red packets, received (isIncome=1) or sent.
        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            boolean in = "1".equals(r.p("isIncome"));
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> d : deals.getOrDefault(me, new ArrayList<>()))
                    if ("2".equals(d.get("type")) && in == ((Long) d.get("fen") > 0))
                        all.add(d);
            }
            return dealPage(all, r);
        }, "redPacket/redPacketDetail");
    }

    /**
     * Paying: the app's channels (Alipay 101, WeChat 102, balance 104), what an unpaid order of
     * the caller asks, the channel's parameters, and the app's report of the channel's answer. A
     * report of success doesn't make an order paid: only the payment service's word (pay()) does.
     */
    /** The stand-in's WeChat merchant: app id and partner id that its prepay answers carry. */
    static final String WX_APP_ID = "wx0000000000000000";
    static final String WX_PARTNER_ID = "1000000000";

    static void registerPay(ApiServer s) {
        Store st = s.store;
        String[][] channels = {{"101", "支付宝"}, {"102", "微信支付"}, {"104", "余额支付"}};

        s.on(r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] c : channels) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", c[0]);
                item.put("name", c[1]);
                items.add(item);
            }
            return items;
        }, "app/pay");

        s.on(r -> {
            Map<String, Object> o = unpaid(st, r);
            double yuan = "recharge".equals(o.get("type")) || o.containsKey("fromId")
                    ? Store.num(o.get("amount")) / 100.0 : Double.parseDouble(Store.str(o.get("amount")));
            Map<String, Object> amount = new LinkedHashMap<>();
            amount.put("baseAmount", yuan);
            amount.put("orderAmount", yuan);
            amount.put("payAmount", yuan);
            amount.put("accountRemain", balance(Store.str(st.caller(r.token).get("userId"))) / 100.0);
            Map<String, Object> m = Store.ok("data", amount);
            m.put("code", "0");
            return m;
        }, "pay/payInfo");

        s.on(r -> {
            Map<String, Object> o = unpaid(st, r);
            List<Map<String, Object>> q = new ArrayList<>();
            for (String[] kv : new String[][] {{"out_trade_no", Store.str(o.get("orderId"))},
                    {"total_fee", r.p("type")}, {"channel", r.p("payMethodId")}}) {
                Map<String, Object> pair = new LinkedHashMap<>();
                pair.put("k", kv[0]);
                pair.put("v", kv[1]);
                q.add(pair);
            }
            if ("102".equals(r.p("payMethodId"))) {
                // WeChat's prepay fields, as the app hands them to the WeChat SDK.
                String nonce = Long.toHexString(System.nanoTime());
                String time = String.valueOf(System.currentTimeMillis() / 1000);
                String prepay = "wx" + o.get("orderId");
                String[][] wx = {{"appid", WX_APP_ID}, {"partnerid", WX_PARTNER_ID}, {"prepayid", prepay},
                        {"package", "Sign=WXPay"}, {"noncestr", nonce}, {"timestamp", time},
                        {"sign", md5(WX_APP_ID + WX_PARTNER_ID + prepay + nonce + time).toUpperCase()}};
                for (String[] kv : wx) {
                    Map<String, Object> pair = new LinkedHashMap<>();
                    pair.put("k", kv[0]);
                    pair.put("v", kv[1]);
                    q.add(pair);
                }
            }
            return Store.ok("queryParams", q);
        }, "order/getPayParams");

        s.on(r -> {
            Map<String, Object> o = order(st, r);
            boolean paid = Integer.valueOf(Store.PAID).equals(o.get("status"));
            if ("1".equals(r.p("result")) && !paid)
                throw new Store.Fail(Store.BAD_REQUEST, "订单未支付");
            Map<String, Object> m = Store.ok("data", new LinkedHashMap<>());
            m.put("code", "0");
            return m;
        }, "pay/reportPayResult");
    }

    /**
     * Red packets once paid (pay()): finding those an article or a message offers, taking one's share
     * (type 3: the receiver, once; follow packets: a follower of the sender; agree packets: a user who
     * agreed with the article), who took what, and the sender's own packets, active or used up.
     */
    static void registerRedPackets(ApiServer s) {
        Store st = s.store;

        s.on(r -> {
            String me = Store.str(st.caller(r.token).get("userId"));
            int type = r.i(0, "type");
            String entry = r.p("entryId");
            String author = null, article = null;
            if (type != 3) {
                Map<String, Object> a = st.article(entry);
                author = Store.str(a.get("userId"));
                article = Store.str(a.get("id"));
            }
            List<Map<String, Object>> found = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> rp : redPackets.values()) {
                    int t = ((Number) rp.get("sourceType")).intValue();
                    // An article's find offers both kinds: the author's follow packets and its agree ones.
                    boolean offered = type == 3 ? t == 3 && rp.get("orderId").equals(entry)
                            : t == 1 && author.equals(Store.str(rp.get("fromId")))
                                    || t == 2 && article.equals(Store.str(rp.get("entryId")));
                    if (offered && Integer.valueOf(Store.PAID).equals(rp.get("status")) && (type == 3 || left(rp) > 0))
                        found.add(redPacketView(st, rp, me));
                }
            }
            return Store.ok("data", found);
        }, "redPacket/find");

        s.on(r -> {
            Map<String, Object> me = st.caller(r.token);
            String meId = Store.str(me.get("userId"));
            Map<String, Object> rp = redPacket(r.p("redPacketId"));
            int t = ((Number) rp.get("sourceType")).intValue();
            String from = Store.str(rp.get("fromId"));
            if (t == 1 && !st.follows(meId, from))
                return Store.error(Store.DENIED, "关注后才能领取红包");
            if (t == 2 && !Boolean.TRUE.equals(st.articleView(st.article(Store.str(rp.get("entryId"))), meId).get("agreed")))
                return Store.error(Store.DENIED, "赞同后才能领取红包");
            synchronized (ShopHandlers.class) {
                if (!Integer.valueOf(Store.PAID).equals(rp.get("status")))
                    return Store.error(Store.BAD_REQUEST, "红包未支付");
                if (t == 3 ? !meId.equals(Store.str(rp.get("toId"))) : meId.equals(from))
                    return Store.error(Store.DENIED, "不能领取这个红包");
                if (takenBy(rp, meId) > 0)
                    return Store.error(Store.BAD_REQUEST, "你已领过这个红包");
                long today = 0, dayStart = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault())
                        .toInstant().toEpochMilli();
                for (Map<String, Object> take : takes(rp))
                    if ((Long) take.get("time") >= dayStart)
                        today += (Long) take.get("amount");
                long share = t == 3 ? Store.num(rp.get("amount"))
                        : Math.min(Store.num(rp.get("userUpAmount")), Math.min(left(rp), Store.num(rp.get("dailyUpAmount")) - today));
                if (share <= 0)
                    return Store.error(Store.BAD_REQUEST, left(rp) > 0 ? "今天的红包已领完" : "红包已领完");
                Map<String, Object> take = new LinkedHashMap<>();
                take.put("userId", meId);
                take.put("amount", share);
                take.put("time", System.currentTimeMillis());
                takes(rp).add(take);
                if (t != 3) // a packet to one user was booked to the receiver when paid
                    book(meId, "2", "收红包", share);
                return Store.ok("data", redPacketView(st, rp, meId));
            }
        }, "redPacket/get");

        // Who took the packet and how much; its sender or a taker asks.
        s.on(r -> {
            String meId = Store.str(st.caller(r.token).get("userId"));
            Map<String, Object> rp = redPacket(r.p("redPacketId"));
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                if (!meId.equals(Store.str(rp.get("fromId"))) && takenBy(rp, meId) == 0)
                    throw new Store.Fail(Store.DENIED, "不能查看这个红包");
                for (Map<String, Object> take : takes(rp)) {
                    Map<String, Object> u = st.user(Store.str(take.get("userId")));
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("userId", u.get("userId"));
                    item.put("userName", u.get("name"));
                    item.put("avator", u.getOrDefault("avatar", ""));
                    item.put("amount", take.get("amount"));
                    items.add(item);
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("redPacket", redPacketView(st, rp, meId));
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("next", -1);
            page.put("items", items);
            page.put("info", info);
            return Store.ok("data", page);
        }, "redPacket/records");

        // The caller's paid promotion packets: how many took the follow and the agree ones (no
        // sourceType), or those of sourceType that still hold money (status 1) or are used up (2).
        s.on(r -> {
            String meId = Store.str(st.caller(r.token).get("userId"));
            int type = r.i(0, "sourceType"), status = r.i(1, "status");
            int followers = 0, agreed = 0;
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> rp : redPackets.values()) {
                    int t = ((Number) rp.get("sourceType")).intValue();
                    if (!meId.equals(Store.str(rp.get("fromId"))) || !Integer.valueOf(Store.PAID).equals(rp.get("status")))
                        continue;
                    followers += t == 1 ? takes(rp).size() : 0;
                    agreed += t == 2 ? takes(rp).size() : 0;
                    if (t == type && (status == 1) == (left(rp) > 0)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("redPacketId", rp.get("orderId"));
                        item.put("title", rp.get("message"));
                        item.put("balance", left(rp));
                        item.put("createTime", rp.get("createTime"));
                        List<Map<String, Object>> takes = takes(rp);
                        item.put("endTime", takes.isEmpty() ? rp.get("createTime") : takes.get(takes.size() - 1).get("time"));
                        item.put("receiverNumber", takes.size());
                        items.add(0, item);
                    }
                }
            }
            if (r.p("sourceType") == null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("forwardNum", followers);
                m.put("agree", agreed);
                return m;
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("next", "-1");
            page.put("items", items);
            return Store.ok("data", page);
        }, "redPacket/list");
    }

    static synchronized Map<String, Object> redPacket(String id) {
        Map<String, Object> rp = id == null ? null : redPackets.get(id);
        if (rp == null)
            throw new Store.Fail(Store.NOT_FOUND, "红包不存在");
        return rp;
    }

    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> takes(Map<String, Object> rp) {
        return (List<Map<String, Object>>) rp.computeIfAbsent("takes", k -> new ArrayList<Map<String, Object>>());
    }

    /** What is left of the packet, in fen. */
    static synchronized long left(Map<String, Object> rp) {
        long fen = Store.num(rp.get("amount"));
        for (Map<String, Object> take : takes(rp))
            fen -= (Long) take.get("amount");
        return fen;
    }

    static synchronized long takenBy(Map<String, Object> rp, String userId) {
        long fen = 0;
        for (Map<String, Object> take : takes(rp))
            if (userId.equals(take.get("userId")))
                fen += (Long) take.get("amount");
        return fen;
    }

    /** A red packet as RedPacketData reads it; amount is what the viewer took of it. */
    static Map<String, Object> redPacketView(Store st, Map<String, Object> rp, String viewerId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("redPacketId", Long.parseLong(Store.str(rp.get("orderId"))));
        m.put("amount", takenBy(rp, viewerId));
        m.put("balance", left(rp));
        m.put("totalAmount", rp.get("amount"));
        m.put("receiverNumber", takes(rp).size());
        m.put("sourceType", rp.get("sourceType"));
        m.put("message", rp.get("message"));
        m.put("sender", st.userView(st.user(Store.str(rp.get("fromId"))), viewerId));
        return m;
    }

    /**
     * The promotion balance: the money left in the caller's paid promotion packets, its report rows
     * (each row's first key is its label; 查看明细 holds the details page), the days with deals, the
     * self-service entries (each a page of the stand-in) and those pages.
     */
    static void registerPromotion(ApiServer s) {
        Store st = s.store;

        s.on(r -> {
            String meId = Store.str(st.caller(r.token).get("userId"));
            long left = 0, taken = 0;
            int packets = 0, takers = 0;
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> rp : promotions(meId)) {
                    packets++;
                    left += left(rp);
                    taken += Store.num(rp.get("amount")) - left(rp);
                    takers += takes(rp).size();
                }
            }
            List<Map<String, String>> reports = new ArrayList<>();
            reports.add(java.util.Collections.singletonMap("已发推广红包" + packets + "个", ""));
            reports.add(java.util.Collections.singletonMap("已被领取" + takers + "次，共" + yuan(taken) + "元", ""));
            reports.add(java.util.Collections.singletonMap("查看明细", promotionPage(r, meId, "detail")));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("money", yuan(left));
            m.put("reports", reports);
            return m;
        }, "account/myAdvert");

        s.on(r -> {
            String meId = Store.str(st.caller(r.token).get("userId"));
            List<Map<String, String>> entries = new ArrayList<>();
            String[][] kinds = {{"搜索关键词自助投放", "keyword"}, {"投放申请", "apply"}, {"上传素材", "material"}};
            for (String[] k : kinds)
                entries.add(java.util.Collections.singletonMap(k[0], promotionPage(r, meId, k[1])));
            return entries;
        }, "account/advertEntry");

        // The days (their midnight, newest first) on which the caller's wallet had deals.
        s.on(r -> {
            String meId = Store.str(st.caller(r.token).get("userId"));
            java.util.TreeSet<Long> days = new java.util.TreeSet<>(java.util.Collections.reverseOrder());
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> d : deals.getOrDefault(meId, new ArrayList<>()))
                    days.add(java.time.Instant.ofEpochMilli((Long) d.get("tradeDate")).atZone(java.time.ZoneId.systemDefault())
                            .toLocalDate().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
            }
            List<Long> all = new ArrayList<>(days);
            int from = Math.max(0, r.i(0, "offset")), size = Math.max(1, r.i(20, "size"));
            return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
        }, "account/reportDays");

        // The pages that the rows above name: the user's promotion packets, what is left and who took them.
        s.on(r -> {
            String userId = r.p("userId");
            String title = "detail".equals(r.p("kind")) ? "推广明细" : "apply".equals(r.p("kind")) ? "投放申请"
                    : "keyword".equals(r.p("kind")) ? "搜索关键词自助投放" : "上传素材";
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3><table>");
            long left = 0;
            synchronized (ShopHandlers.class) {
                for (Map<String, Object> rp : promotions(userId)) {
                    left += left(rp);
                    html.append("<tr><td>").append(escape(Store.str(rp.get("message")))).append("</td><td>")
                            .append(yuan(Store.num(rp.get("amount")))).append("元</td><td>余").append(yuan(left(rp)))
                            .append("元</td><td>").append(takes(rp).size()).append("人领取</td></tr>");
                }
            }
            html.append("</table><p>推广余额：").append(yuan(left)).append("元</p></body></html>");
            return new ApiServer.Raw(200, "text/html; charset=utf-8", html.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }, "account/promotionPage");
    }

    /** The user's paid promotion packets (follow and agree), oldest first. */
    static List<Map<String, Object>> promotions(String userId) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> rp : redPackets.values())
            if (Store.str(rp.get("fromId")).equals(userId) && ((Number) rp.get("sourceType")).intValue() != 3
                    && Integer.valueOf(Store.PAID).equals(rp.get("status")))
                mine.add(rp);
        return mine;
    }

    static String promotionPage(ApiServer.Req r, String userId, String kind) {
        return "http://" + r.headerHost + "/" + (r.host.isEmpty() ? "" : r.host + "/") + "account/promotionPage?userId="
                + userId + "&kind=" + kind;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The caller's recharge, red packet or shop order named by the request's orderId. */
    static Map<String, Object> order(Store st, ApiServer.Req r) {
        String id = r.p("orderId");
        Map<String, Object> me = st.caller(r.token);
        Map<String, Object> o = st.recharge(id);
        synchronized (ShopHandlers.class) {
            o = o != null ? o : redPackets.get(id);
        }
        if (o == null)
            return st.order(me, id);
        if (!Store.str(me.get("userId")).equals(Store.str(o.containsKey("fromId") ? o.get("fromId") : o.get("buyerId"))))
            throw new Store.Fail(Store.NOT_FOUND, "订单不存在");
        return o;
    }

    static Map<String, Object> unpaid(Store st, ApiServer.Req r) {
        Map<String, Object> o = order(st, r);
        if (!Integer.valueOf(Store.UNPAID).equals(o.get("status")))
            throw new Store.Fail(Store.BAD_REQUEST, "订单已支付或已取消");
        return o;
    }

    /** The caller's delivery addresses: list and add, edit and remove one, make one the default. */
    static void registerAddresses(ApiServer s) {
        Store st = s.store;
        String[] fields = {"fullname", "shipping_telephone", "zone", "city", "region", "address"};

        s.on(r -> {
            List<Map<String, Object>> mine = myAddresses(st, r);
            synchronized (ShopHandlers.class) {
                if (r.method.equals("GET"))
                    return Store.ok("data", new ArrayList<>(mine));
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("address_id", st.newId());
                a.put("default", mine.isEmpty());
                mine.add(fill(a, fields, r));
                return Store.ok("address_id", a.get("address_id"));
            }
        }, "account/addresses");

        s.on(r -> {
            List<Map<String, Object>> mine = myAddresses(st, r);
            synchronized (ShopHandlers.class) {
                Map<String, Object> a = address(mine, r.path.split("/")[2]);
                if (r.method.equals("DELETE"))
                    mine.remove(a);
                else
                    fill(a, fields, r);
            }
            return Store.ok();
        }, "account/addresses/*");

        s.on(r -> {
            List<Map<String, Object>> mine = myAddresses(st, r);
            synchronized (ShopHandlers.class) {
                Map<String, Object> chosen = address(mine, r.path.split("/")[2]);
                for (Map<String, Object> a : mine)
                    a.put("default", a == chosen);
            }
            return Store.ok();
        }, "account/addresses/*/default");
    }

    static synchronized List<Map<String, Object>> myAddresses(Store st, ApiServer.Req r) {
        return addresses.computeIfAbsent(Store.str(st.caller(r.token).get("userId")), k -> new ArrayList<>());
    }

    static Map<String, Object> address(List<Map<String, Object>> mine, String id) {
        for (Map<String, Object> a : mine)
            if (Store.str(a.get("address_id")).equals(id))
                return a;
        throw new Store.Fail(Store.NOT_FOUND, "地址不存在");
    }

    /** The request's address fields into a; who, phone and street are needed. */
    static Map<String, Object> fill(Map<String, Object> a, String[] fields, ApiServer.Req r) {
        if (r.p("fullname") == null || r.p("shipping_telephone") == null || r.p("address") == null)
            throw new Store.Fail(Store.BAD_REQUEST, "请填写收货人、手机号码和详细地址");
        for (String f : fields)
            a.put(f, r.p(f));
        return a;
    }

    /**
     * What a payment service would report: the shop order, recharge or red packet of orderId is paid, and the
     * wallets get a recharge's or red packet's deals (the sender's, paid outside, leaves his balance as it was).
     */
    public static synchronized void pay(ApiServer server, String orderId) {
        synchronized (server.store) {
            Map<String, Object> shopOrder = server.store.orders.get(orderId);
            if (shopOrder != null && Integer.valueOf(Store.UNPAID).equals(shopOrder.get("status"))) {
                shopOrder.put("status", Store.PAID);
                return;
            }
        }
        Map<String, Object> recharge = server.store.recharge(orderId);
        Map<String, Object> rp = redPackets.get(orderId);
        Map<String, Object> o = recharge != null ? recharge : rp;
        if (o == null || !Integer.valueOf(Store.UNPAID).equals(o.get("status")))
            throw new IllegalArgumentException("no unpaid order " + orderId);
        o.put("status", Store.PAID);
        long fen = Store.num(o.get("amount"));
        if (recharge != null) {
            book(Store.str(o.get("buyerId")), "1", "充值", fen);
        } else {
            // Paid through an outside channel: the sender's deal, which his balance doesn't pay.
            book(Store.str(o.get("fromId")), "2", "发红包", -fen).put("outside", true);
            if (o.get("toId") != null)
                book(Store.str(o.get("toId")), "2", "收红包", fen);
        }
    }

    /** pay() for a recharge that was paid at tradeDate (milliseconds): its deal is booked on that day. */
    public static synchronized void pay(ApiServer server, String orderId, long tradeDate) {
        pay(server, orderId);
        deals.get(Store.str(server.store.recharge(orderId).get("buyerId"))).get(0).put("tradeDate", tradeDate);
    }

    static Map<String, Object> book(String userId, String type, String name, long fen) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("tradeName", name);
        d.put("amount", yuan(fen));
        d.put("tradeDate", System.currentTimeMillis());
        d.put("type", type);
        d.put("fen", fen);
        deals.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, d);
        return d;
    }

    static synchronized long balance(String userId) {
        long fen = 0;
        for (Map<String, Object> d : deals.getOrDefault(userId, new ArrayList<>()))
            if (!Boolean.TRUE.equals(d.get("outside")))
                fen += (Long) d.get("fen");
        return fen;
    }

    static String yuan(long fen) {
        return java.math.BigDecimal.valueOf(fen, 2).toPlainString();
    }

    /** A page of deals from the offset cursor; next is -1 after the last page. */
    static Map<String, Object> dealPage(List<Map<String, Object>> all, ApiServer.Req r) {
        int from = Math.max(0, r.i(0, "offset")), size = Math.max(1, r.i(20, "size"));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> d : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            Map<String, Object> v = new LinkedHashMap<>(d);
            v.remove("fen");
            v.remove("type");
            v.remove("outside");
            data.add(v);
        }
        Map<String, Object> m = Store.ok("data", data);
        m.put("next", from + size < all.size() ? String.valueOf(from + size) : "-1");
        return m;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> seedCoupons() {
        Map<String, Map<String, Object>> seeded = new LinkedHashMap<>();
        try (java.io.InputStream in = Store.class.getResourceAsStream("/apiserver/seed.json")) {
            Map<String, Object> seed = ApiServer.JSON.readValue(in, Map.class);
            for (Map<String, Object> c : (List<Map<String, Object>>) seed.getOrDefault("coupons", new ArrayList<>()))
                seeded.put(Store.str(c.get("id")), new LinkedHashMap<>(c));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("seed.json could not be read", e);
        }
        return seeded;
    }

    static synchronized Map<String, Object> coupon(String id) {
        Map<String, Object> c = id == null ? null : coupons.get(id);
        if (c == null)
            throw new Store.Fail(Store.NOT_FOUND, "优惠券不存在");
        return c;
    }

    /** A service product as ProductMeta reads it. */
    static Map<String, Object> serviceView(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("product_id", p.get("itemId"));
        m.put("title", p.get("title"));
        m.put("description", p.get("description"));
        m.put("price", Double.parseDouble(Store.str(p.get("price"))));
        m.put("status", 1);
        m.put("can_edit", "1");
        m.put("suspended", suspended.getOrDefault(Store.str(p.get("itemId")), "0"));
        return m;
    }

    static Map<String, Object> answer(Map<String, Object> view) {
        Map<String, Object> m = Store.ok();
        m.putAll(view);
        return m;
    }

    /** An item as OrderItemMeta reads it. */
    static Map<String, Object> itemView(Map<String, Object> p) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("itemId", p.get("itemId"));
        m.put("title", p.get("title"));
        m.put("price", p.get("price"));
        m.put("userId", p.get("userId"));
        return m;
    }

    /** An item as OrderProductMeta reads it. */
    static Map<String, Object> productView(Map<String, Object> p) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("productId", p.get("itemId"));
        m.put("title", p.get("title"));
        m.put("price", p.get("price"));
        m.put("description", p.get("description"));
        return m;
    }

    /** An order as OrderOrderMeta reads it. */
    static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (String k : new String[] {"orderId", "itemId", "amount", "status", "count", "createTime", "items", "addressId",
                "buyerId"})
            m.put(k, o.get(k));
        return m;
    }
}
