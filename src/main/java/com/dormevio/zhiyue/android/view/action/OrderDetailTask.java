package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * Loads one order's meta by id directly from the model, not through the order managers.
 */
class OrderDetailTask extends LikeService.OrderMetaTask {
	final LikeService this$0;
    final String val$orderId;

    OrderDetailTask(LikeService this$0, String str) {
        this.this$0 = this$0;
        this.val$orderId = str;
        this$0.super();
    }

    @Override
    protected OrderOrderMeta queryMeta() throws Exception {
        return this.this$0.zhiyueModel.getOrderOrder(this.val$orderId);
    }
}
