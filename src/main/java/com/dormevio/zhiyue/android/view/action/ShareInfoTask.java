/*
 * Fetches share info for one product from the order product manager and stores the ShareInfoMeta
 * as the query result, without setting a count.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ShareInfoMeta;

class ShareInfoTask extends QueryTask<ShareInfoMeta> {

	final LikeService likeService;
    final String productId;

    ShareInfoTask(LikeService likeService, String productId) {
        super();
        this.likeService = likeService;
        this.productId = productId;
    }

    @Override
   	protected void query(QueryTask<ShareInfoMeta>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().getShareInfo(this.productId);
    }
}
