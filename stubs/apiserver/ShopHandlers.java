/*
 * Stand-in for the app's own HTTP API server: shop items and orders (place, read, list, cancel,
 * confirm, pay state). No payment service answers here, so every order stays unpaid.
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class ShopHandlers {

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

        s.on(r -> {
            Map<String, Object> o = st.placeOrder(st.caller(r.token), r.p("itemid", "itemId", "productId"),
                    r.i(1, "count", "num", "addprices"));
            return answer(orderView(o));
        }, "order/place");

        // The shop street: every item, as OrderProductMeta reads it, in one page.
        s.on(r -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Map<String, Object> p : st.products(new ArrayList<>()))
                products.add(productView(p));
            Map<String, Object> m = Store.ok("products", products);
            m.put("next", "-1");
            return m;
        }, "app/street");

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

        s.on(r -> {
            st.confirmOrder(st.caller(r.token), r.p("orderId", "oid", "id"));
            return Store.ok();
        }, "order/confirm");

        s.on(r -> {
            st.cancelOrder(st.caller(r.token), r.p("orderId", "oid"));
            return Store.ok();
        }, "order/removeItem", "order/cancel");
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
        return m;
    }

    /** An order as OrderOrderMeta reads it. */
    static Map<String, Object> orderView(Map<String, Object> o) {
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        for (String k : new String[] {"orderId", "itemId", "amount", "status", "count", "createTime"})
            m.put(k, o.get(k));
        return m;
    }
}
