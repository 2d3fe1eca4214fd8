/*
 * Pins or unpins one article within a clip through the order product manager and stores the
 * returned ActionMessage; articleId, clipId and pin are passed in that order.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ProductPinTask extends QueryTask<ActionMessage> {
	final LikeService likeService;
    final String articleId;
    final String clipId;
    final boolean pin;

    ProductPinTask(LikeService likeService, String articleId, String clipId, boolean pin) {
        super();
        this.likeService = likeService;
        this.articleId = articleId;
        this.clipId = clipId;
        this.pin = pin;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productPin(this.articleId, this.clipId, this.pin);
    }
}
