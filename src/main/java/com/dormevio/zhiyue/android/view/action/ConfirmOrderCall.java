/*
 * Confirms one order through the placed-order manager and returns the resulting order meta to the
 * OrderMetaTask base.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class ConfirmOrderCall extends LikeService.OrderMetaTask {

    final LikeService outer;
    final String orderId;

    ConfirmOrderCall(LikeService outer, String orderId) {
        // OrderMetaTask is an inner class of LikeService, so its constructor must be bound to the
        // outer instance.
        outer.super();
        this.outer = outer;
        this.orderId = orderId;
    }

    @Override
    protected OrderOrderMeta queryMeta() throws Exception {
        return this.outer.zhiyueModel
                .getOrderManagers()
                .getOrderPlacedListManager()
                .confirmOrder(this.orderId);
    }

}
