package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Removes one product from a shop through the order product manager and stores the returned
 * ActionMessage as the query result.
 */
class ProductRemoveTask extends QueryTask<ActionMessage> {

	final LikeService likeService;
    final String productId;
    final String shopId;

    /**
     * The constructor takes shopId before productId, the same order productRemove receives them
     * in.
     */
    ProductRemoveTask(LikeService likeService, String shopId, String productId) {
        super();
        this.likeService = likeService;
        this.shopId = shopId;
        this.productId = productId;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productRemove(this.shopId, this.productId);
    }
}
