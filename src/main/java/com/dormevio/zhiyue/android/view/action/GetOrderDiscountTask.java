/*
 * Asks the owner's model for the discount on an order for a product and quantity, and stores the
 * DiscountMeta on the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.DiscountMeta;

class GetOrderDiscountTask extends QueryTask<DiscountMeta> {
    final LikeService owner;
    final String orderId;
    final String productId;
    final int count;

    GetOrderDiscountTask(LikeService owner, String orderId, String productId, int count) {
        this.owner = owner;
        this.orderId = orderId;
        this.productId = productId;
        this.count = count;
    }

    @Override
    protected void query(QueryResult holder)
            throws Exception {
        try {
            // Exceptions are caught here and recorded on the holder, so query never throws because
            // of this call.
            holder.result = owner.zhiyueModel.orderGetDiscount(orderId, productId, count);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
