/*
 * Loads the list of banks offered for withdrawal from the order account manager into the holder.
 * Any exception is caught into holder.e, so query does not throw it.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.BankInfoMeta;

import java.util.List;

class WithdrawBanksQuery extends QueryTask<List<BankInfoMeta>> {

    final LikeService outer;

    WithdrawBanksQuery(LikeService outer) {
        this.outer = outer;
    }

    @Override
    protected void query(
            QueryTask<List<BankInfoMeta>>.QueryResult holder)
            throws Exception {
        try {
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager().withdrawBanks();
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
