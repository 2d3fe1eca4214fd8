/*
 * Fetches the clips of a shop's product list, either all clips or not depending on allClips, and
 * stores the ProductListClipsMeta as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;

class ProductListClipsTask extends QueryTask<ProductListClipsMeta> {
	final LikeService likeService;
    final boolean allClips;
    final String shopId;

    ProductListClipsTask(LikeService likeService, String shopId, boolean allClips) {
        super();
        this.likeService = likeService;
        this.shopId = shopId;
        this.allClips = allClips;
    }

    @Override
    protected void query(QueryTask<ProductListClipsMeta>.QueryResult result) throws Exception {
        result.result = this.likeService.zhiyueModel.getOrderManagers().getOrderProductManager().productListClips(this.shopId, this.allClips);
    }
}
