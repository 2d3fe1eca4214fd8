/*
 * Commits a recommendation of one product in one shop through the model and stores the returned
 * meta in the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.ProductRecommendMeta;

class ProductRecommendQuery extends QueryTask<ProductRecommendMeta> {

    final LikeService outer;
    final String productId;
    final String shopId;

    ProductRecommendQuery(LikeService outer, String productId, String shopId) {
        this.outer = outer;
        this.productId = productId;
        this.shopId = shopId;
    }

    @Override
    protected void query(
            QueryTask<ProductRecommendMeta>.QueryResult holder) {
        // Every exception is caught into holder.e, which is why this override needs no throws
        // clause.
        try {
            holder.result = this.outer.zhiyueModel.commitProductRecommend(
                    this.productId, this.shopId);
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
