package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductListClipsMeta;

/**
 * Lists the product clips for a shop. The allClips flag is forwarded unchanged to
 * productListClips.
 */
class ProductListClipsTask extends QueryTask<ProductListClipsMeta> {
	final LikeService this$0;
    final boolean val$allClips;
    final String val$shopId;

    ProductListClipsTask(LikeService this$0, String str, boolean z) {
        super();
        this.this$0 = this$0;
        this.val$shopId = str;
        this.val$allClips = z;
    }

    @Override
    protected void query(QueryTask<ProductListClipsMeta>.QueryResult result) throws Exception {
        result.result = this.this$0.zhiyueModel.getOrderManagers().getOrderProductManager().productListClips(this.val$shopId, this.val$allClips);
    }
}
