package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Requests a notice for a product. The integer type is forwarded unchanged, and the server's
 * action message is returned.
 */
class ProductRequestNoticeTask extends QueryTask<ActionMessage> {

	final LikeService this$0;
    final String val$productId;
    final int val$type;

    ProductRequestNoticeTask(LikeService this$0, String str, int i) {
        super();
        this.this$0 = this$0;
        this.val$productId = str;
        this.val$type = i;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productRequestNotice(this.val$productId, this.val$type);
    }
}
