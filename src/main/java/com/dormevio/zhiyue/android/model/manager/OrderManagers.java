/*
 * Hands out one manager of each kind in the shop area, all built on the same ZhiyueModel and each
 * made the first time its getter runs. Every getter is synchronized on this object, so callers
 * asking at once get the same instance. The managers, with any pages they keep, live as long as
 * this object does. No getter resets or replaces a manager once made, so list state is shared by
 * every screen that reaches it here.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

/**
 * The managers of the shop area (products, orders, likes, coupons, shops), made on first use.
 */
public class OrderManagers {

    /**
     * The model every manager is built with; it is the only argument their constructors get.
     */
    final ZhiyueModel model;
    private OrderProductManager orderProductManager;
    private OrderDefinedListManager orderDefinedListManager;
    private OrderPlacedListManager orderPlacedListManager;
    private OrderLikeManager orderLikeManager;
    private CouponListManager couponListManager;
    private OrderShopsManager orderShopsManager;
    private CouponClipManager couponClipManager;
    private OrderStatusManager orderStatusManager;
    private StreetManager streetManager;
    private OrderWxPayResultManager orderWxPayResultManager;
    /**
     * OrderMemberStatusManager extends OrderStatusManager yet has its own field and getter, so the
     * two getters return different objects.
     */
    private OrderMemberStatusManager orderMemberStatusManager;

    private OrderAccountManager orderAccountManager;

    private ProductClipManager productClipManager;

    private OrderItemManager orderItemManager;

    public OrderManagers(ZhiyueModel model) {
        this.model = model;
    }

    /**
     * The null check and the creation happen under the lock; without it two callers could each
     * build a manager and keep separate pages.
     */
    public synchronized OrderProductManager getOrderProductManager() {
        if (orderProductManager == null) {
            orderProductManager = new OrderProductManager(model);
        }
        return orderProductManager;
    }

    /**
     * Every caller shares this one instance, so clear() on it empties the defined-items list for
     * all of them.
     */
    public synchronized OrderDefinedListManager getOrderDefinedListManager() {
        if (orderDefinedListManager == null) {
            orderDefinedListManager = new OrderDefinedListManager(model);
        }
        return orderDefinedListManager;
    }

    /**
     * The orders kept here are keyed by type and status, so one instance serves every order-list
     * screen.
     */
    public synchronized OrderPlacedListManager getOrderPlacedListManager() {
        if (orderPlacedListManager == null) {
            orderPlacedListManager = new OrderPlacedListManager(model);
        }
        return orderPlacedListManager;
    }

    /**
     * One instance for all callers, so the liked list one screen loaded is what getData returns to
     * another.
     */
    public synchronized OrderLikeManager getOrderLikeManager() {
        if (orderLikeManager == null) {
            orderLikeManager = new OrderLikeManager(model);
        }
        return orderLikeManager;
    }

    public synchronized CouponListManager getCouponListManager() {
        if (couponListManager == null) {
            couponListManager = new CouponListManager(model);
        }
        return couponListManager;
    }

    public synchronized OrderShopsManager getOrderShopsManager() {
        if (orderShopsManager == null) {
            orderShopsManager = new OrderShopsManager(model);
        }
        return orderShopsManager;
    }

    public synchronized CouponClipManager getCouponClipManager() {
        if (couponClipManager == null) {
            couponClipManager = new CouponClipManager(model);
        }
        return couponClipManager;
    }

    public synchronized OrderStatusManager getOrderStatusManager() {
        if (orderStatusManager == null) {
            orderStatusManager = new OrderStatusManager(model);
        }
        return orderStatusManager;
    }

    public synchronized StreetManager getStreetManager() {
        if (streetManager == null) {
            streetManager = new StreetManager(model);
        }
        return streetManager;
    }

    public synchronized OrderWxPayResultManager getOrderWxPayResultManager() {
        if (orderWxPayResultManager == null) {
            orderWxPayResultManager = new OrderWxPayResultManager(model);
        }
        return orderWxPayResultManager;
    }

    public synchronized OrderMemberStatusManager getOrderMemberStatusManager() {
        if (orderMemberStatusManager == null) {
            orderMemberStatusManager = new OrderMemberStatusManager(model);
        }
        return orderMemberStatusManager;
    }

    /**
     * The withdrawal-record slots per status are shared in the same way.
     */
    public synchronized OrderAccountManager getOrderAccountManager() {
        if (orderAccountManager == null) {
            orderAccountManager = new OrderAccountManager(model);
        }
        return orderAccountManager;
    }

    public synchronized ProductClipManager getProductClipManager() {
        if (productClipManager == null) {
            productClipManager = new ProductClipManager(model);
        }
        return productClipManager;
    }

    /**
     * OrderItemManager keeps no state, so sharing it only saves rebuilding it.
     */
    public synchronized OrderItemManager getOrderItemManager() {
        if (orderItemManager == null) {
            orderItemManager = new OrderItemManager(model);
        }
        return orderItemManager;
    }
}
