/*
 * Pages a shop's withdrawal records through the order account manager, 50 at a time. A refresh
 * loads a fresh page and counts it. Otherwise the next page is loaded and the stored items are
 * read back.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.OrderWithdrawMetas;

class WithdrawListQuery extends
        QueryTask<OrderWithdrawMetas> {

    final LikeService outer;
    final boolean refresh;
    final String shopId;

    WithdrawListQuery(LikeService outer, boolean refresh, String shopId) {
        this.outer = outer;
        this.refresh = refresh;
        this.shopId = shopId;
    }

    @Override
    protected void query(
            QueryTask<OrderWithdrawMetas>.QueryResult holder)
            throws Exception {
        if (this.refresh) {
            // The same -1 argument is used in loadNew, loadMore and getItems. getItems takes no
            // shop id.
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager()
                    .loadNew(this.shopId, -1, "50");
            holder.count = (holder.result == null ? 0 : holder.result.size());
        } else {
            holder.count = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager().loadMore(this.shopId, -1, "50");
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager()
                    .getItems(-1);
        }
    }

}
