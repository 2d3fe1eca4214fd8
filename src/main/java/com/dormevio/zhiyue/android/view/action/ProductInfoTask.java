/*
 * Fetches one product's details by id from the order product manager and stores the
 * OrderProductMeta as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

class ProductInfoTask extends QueryTask<OrderProductMeta> {
	final LikeService likeService;
    final String productId;

    ProductInfoTask(LikeService likeService, String productId) {
        super();
        this.likeService = likeService;
        this.productId = productId;
    }

    @Override
    protected void query(QueryTask<OrderProductMeta>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productInfo(this.productId);
    }
}
