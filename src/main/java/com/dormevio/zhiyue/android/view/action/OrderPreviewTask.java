/*
 * Fetches a preview of one order by id from the placed-order list manager and stores the
 * OrderOrderMeta as the query result, without a count.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderOrderMeta;

class OrderPreviewTask extends QueryTask<OrderOrderMeta> {

	final LikeService likeService;
    final String orderId;

    OrderPreviewTask(LikeService likeService, String orderId) {
        super();
        this.likeService = likeService;
        this.orderId = orderId;
    }

    @Override
    protected void query(QueryTask<OrderOrderMeta>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderPlacedListManager().previewOrder(this.orderId);
    }
}
