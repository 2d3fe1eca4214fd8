/*
 * Fetches one order by id as an OrderOrderMeta through zhiyueModel.getOrderOrder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class OrderDetailTask extends LikeService.OrderMetaTask {
	final LikeService likeService;
    final String orderId;

    OrderDetailTask(LikeService likeService, String orderId) {
        // OrderMetaTask is an inner class of LikeService, so likeService.super() gives it its
        // enclosing instance.
        likeService.super();
        this.likeService = likeService;
        this.orderId = orderId;
    }

    @Override
    protected OrderOrderMeta queryMeta() throws Exception {
        return this.likeService.zhiyueModel.getOrderOrder(this.orderId);
    }
}
