/*
 * Assigns a set of products to a set of clips in one request by joining each id list with "," and
 * storing the returned ActionMessage.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.List;

class ProductApplyClipTask extends QueryTask<ActionMessage> {
	final LikeService likeService;
    final List clipsIds;
    final List productIds;

    ProductApplyClipTask(LikeService likeService, List clipsIds, List productIds) {
        super();
        this.likeService = likeService;
        this.clipsIds = clipsIds;
        this.productIds = productIds;
    }

    @Override
    protected void query(QueryTask<ActionMessage>.QueryResult result) throws Exception {
        String joinedClipIds = StringUtils.join(this.clipsIds, ",");
        String joinedProductIds = StringUtils.join(this.productIds, ",");
        // The constructor takes clip ids first, but productApplyClip receives the product ids
        // first; keep this order when changing either side.
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productApplyClip(joinedProductIds, joinedClipIds);
    }
}
