/*
 * Fetches the account info for one shop through the order account manager and stores it in the
 * result holder. Any exception is caught into holder.e instead of leaving query.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;

class AccountInfoQuery extends QueryTask<AccountInfoMeta> {

    final LikeService outer;
    final String shopId;

    AccountInfoQuery(LikeService outer, String shopId) {
        this.outer = outer;
        this.shopId = shopId;
    }

    @Override
    protected void query(QueryTask<AccountInfoMeta>.QueryResult holder)
            throws Exception {
        try {
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager().accountInfo(this.shopId);
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
