package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Sends a notice request of the given integer type for one product and stores the returned
 * ActionMessage; type is passed through unchanged.
 */
class ProductRequestNoticeTask extends QueryTask<ActionMessage> {

	final LikeService likeService;
    final String productId;
    final int type;

    ProductRequestNoticeTask(LikeService likeService, String productId, int type) {
        super();
        this.likeService = likeService;
        this.productId = productId;
        this.type = type;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productRequestNotice(this.productId, this.type);
    }
}
