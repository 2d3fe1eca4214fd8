/*
 * Fetches shop info for one sp id through the placed-order manager and stores the item in the
 * holder. Exceptions from getSpShopInfo propagate out of query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.sp.SpItem;

class SpShopInfoQuery extends QueryTask<SpItem> {

    final LikeService outer;
    final String spId;

    SpShopInfoQuery(LikeService outer, String spId) {
        this.outer = outer;
        this.spId = spId;
    }

    @Override
    protected void query(
            QueryTask<SpItem>.QueryResult holder)
            throws Exception {
        holder.result = this.outer.zhiyueModel.getOrderManagers()
                .getOrderPlacedListManager().getSpShopInfo(this.spId);
    }

}
