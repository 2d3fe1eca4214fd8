/*
 * Fetches refer data for a product from a given start time through the owner's model and places it
 * on the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductReferMeta;

class GetProductReferTask extends QueryTask<ProductReferMeta> {
    final LikeService owner;
    final String productId;
    final String startTime;

    GetProductReferTask(LikeService owner, String productId, String startTime) {
        this.owner = owner;
        this.productId = productId;
        this.startTime = startTime;
    }

    @Override
    protected void query(QueryResult holder)
            throws Exception {
        try {
            // Errors are recorded on holder.e rather than thrown, leaving holder.result unset.
            holder.result = owner.zhiyueModel.getProductRefer(productId, startTime);
        } catch (Exception e) {
            holder.e = e;
        }
    }
}
