/*
 * Fetches the commitment info for one product as a string-to-string map from the order product
 * manager and stores it as the query result; no count is set.
 */
package com.dormevio.zhiyue.android.view.action;

import java.util.Map;

class CommitmentInfoTask extends QueryTask<Map<String, String>> {

	final LikeService likeService;
    final String productId;

    CommitmentInfoTask(LikeService likeService, String productId) {
        super();
        this.likeService = likeService;
        this.productId = productId;
    }

    @Override
    protected void query(QueryTask<Map<String, String>>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().getCommitmentInfo(this.productId);
    }
}
