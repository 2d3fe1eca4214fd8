/*
 * Sends a receive notice for one product through the order product manager and stores the returned
 * ActionMessage as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class ProductReceiveNoticeTask extends QueryTask<ActionMessage> {
	final LikeService likeService;
    final String productId;

    ProductReceiveNoticeTask(LikeService likeService, String productId) {
        super();
        this.likeService = likeService;
        this.productId = productId;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productReceiveNotice(this.productId);
    }
}
