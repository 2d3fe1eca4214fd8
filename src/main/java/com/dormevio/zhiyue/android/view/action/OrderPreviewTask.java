package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

/**
 * Fetches a preview of the order with the given id from the placed-order list manager.
 */
class OrderPreviewTask extends QueryTask<OrderOrderMeta> {

	final LikeService this$0;
    final String val$orderId;

    OrderPreviewTask(LikeService this$0, String str) {
        super();
        this.this$0 = this$0;
        this.val$orderId = str;
    }

    @Override
    protected void query(QueryTask<OrderOrderMeta>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderPlacedListManager().previewOrder(this.val$orderId);
    }
}
