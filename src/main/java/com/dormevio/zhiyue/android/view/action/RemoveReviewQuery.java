/*
 * Removes one review of a shop through the placed-order manager, passing the shop id and then the
 * review id, and stores the returned action message. Exceptions from removeReview are not caught.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class RemoveReviewQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String shopId;
    final String reviewId;

    RemoveReviewQuery(LikeService outer, String shopId, String reviewId) {
        this.outer = outer;
        this.shopId = shopId;
        this.reviewId = reviewId;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel
                .getOrderManagers()
                .getOrderPlacedListManager()
                .removeReview(this.shopId, this.reviewId);
    }

}
