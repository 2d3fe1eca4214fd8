package com.dormevio.zhiyue.android.view.action;

import java.util.Map;

/**
 * Fetches the commitment info for a product as a string map and stores it in the result as
 * returned.
 */
class CommitmentInfoTask extends QueryTask<Map<String, String>> {

	final LikeService this$0;
    final String val$productId;

    CommitmentInfoTask(LikeService this$0, String str) {
        super();
        this.this$0 = this$0;
        this.val$productId = str;
    }

    @Override
    protected void query(QueryTask<Map<String, String>>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().getCommitmentInfo(this.val$productId);
    }
}
