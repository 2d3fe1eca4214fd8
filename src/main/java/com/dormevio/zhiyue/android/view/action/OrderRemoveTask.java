/*
 * Removes one item from an order list as a QueryTask. It reaches the order-defined list manager
 * through the like service's model and stores the returned OrderRemoveMeta as the result.
 * Exceptions are caught into e, so query declares none.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderRemoveMeta;

class OrderRemoveTask extends QueryTask<OrderRemoveMeta> {
    final LikeService likeService;
    final String orderId;
    final String itemId;

    OrderRemoveTask(LikeService likeService, String orderId, String itemId) {
        this.likeService = likeService;
        this.orderId = orderId;
        this.itemId = itemId;
    }

    @Override
    protected void query(QueryResult queryResult) {
        try {
            queryResult.result = likeService.zhiyueModel.getOrderManagers().getOrderDefinedListManager()
                    .removeItem(orderId, itemId);
        } catch (Exception e) {
            queryResult.e = e;
        }
    }
}
