package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderProductMeta;

/**
 * Fetches the product meta for one product id and stores whatever productInfo returns.
 */
class ProductInfoTask extends QueryTask<OrderProductMeta> {
	final LikeService this$0;
    final String val$productId;

    ProductInfoTask(LikeService this$0, String str) {
        super();
        this.this$0 = this$0;
        this.val$productId = str;
    }

    @Override
    protected void query(QueryTask<OrderProductMeta>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productInfo(this.val$productId);
    }
}
