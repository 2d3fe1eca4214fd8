package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

/**
 * Fetches the share info for a product id and places the returned meta in the result.
 */
class ShareInfoTask extends QueryTask<ShareInfoMeta> {

	final LikeService this$0;
    final String val$productId;

    ShareInfoTask(LikeService this$0, String str) {
        super();
        this.this$0 = this$0;
        this.val$productId = str;
    }

    @Override
   	protected void query(QueryTask<ShareInfoMeta>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().getShareInfo(this.val$productId);
    }
}
