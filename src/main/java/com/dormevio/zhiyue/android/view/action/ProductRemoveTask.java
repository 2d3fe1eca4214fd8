package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Removes one product from a shop and stores the server's action message in the result. The shop
 * id comes before the product id.
 */
class ProductRemoveTask extends QueryTask<ActionMessage> {

	final LikeService this$0;
    final String val$productId;
    final String val$shopId;

    ProductRemoveTask(LikeService this$0, String str, String str2) {
        super();
        this.this$0 = this$0;
        this.val$shopId = str;
        this.val$productId = str2;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productRemove(this.val$shopId, this.val$productId);
    }
}
