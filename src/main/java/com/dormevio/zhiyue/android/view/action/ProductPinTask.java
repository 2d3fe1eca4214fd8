package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

/**
 * Passes the pin flag, the article id and the clip id to productPin. The result holds the server's
 * action message.
 */
class ProductPinTask extends QueryTask<ActionMessage> {
	final LikeService this$0;
    final String val$articleId;
    final String val$clipId;
    final boolean val$pin;

    ProductPinTask(LikeService this$0, String str, String str2, boolean z) {
        super();
        this.this$0 =  this$0;
        this.val$articleId = str;
        this.val$clipId = str2;
        this.val$pin = z;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productPin(this.val$articleId, this.val$clipId, this.val$pin);
    }
}
