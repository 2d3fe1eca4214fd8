package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Calls productReceiveNotice for the product id. The result holds the server's action message.
 */
class ProductReceiveNoticeTask extends QueryTask<ActionMessage> {
	final LikeService this$0;
    final String val$productId;

    ProductReceiveNoticeTask(LikeService this$0, String str) {
        super();
        this.this$0 = this$0;
        this.val$productId = str;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productReceiveNotice(this.val$productId);
    }
}
