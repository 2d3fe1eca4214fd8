package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * Loads one order's meta by id directly from the model, not through the order managers.
 */
class OrderDetailTask extends LikeService.OrderMetaTask {
	final LikeService outer;
    final String val$orderId;

    OrderDetailTask(LikeService this$0, String str) {
        this$0.super();
        this.outer = this$0;
        this.val$orderId = str;
    }

    @Override
    protected OrderOrderMeta queryMeta() throws Exception {
        return this.outer.zhiyueModel.getOrderOrder(this.val$orderId);
    }
}
