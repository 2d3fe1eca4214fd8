/*
 * Posts an order review with text, images and a score through the placed-order manager and stores
 * the returned action message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

import java.util.List;

class AddReviewQuery extends QueryTask<ActionMessage> {

    final LikeService outer;
    final String shopId;
    final String orderId;
    final String content;
    final List imageList;
    final int score;

    AddReviewQuery(LikeService outer, String shopId, String orderId,
            String content, List imageList, int score) {
        this.outer = outer;
        this.shopId = shopId;
        this.orderId = orderId;
        this.content = content;
        this.imageList = imageList;
        this.score = score;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult holder)
            throws Exception {
        // The image list first goes through uploadImages, and addReview receives its return value,
        // not the raw list. Nothing is caught here, so an exception from either call leaves query.
        holder.result = this.outer.zhiyueModel
                .getOrderManagers()
                .getOrderPlacedListManager()
                .addReview(this.shopId, this.orderId, this.content,
                        uploadImages(this.imageList), this.score);
    }

}
