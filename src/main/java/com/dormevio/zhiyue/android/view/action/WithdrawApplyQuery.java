/*
 * Submits a withdrawal of a given amount, with a remark, from one account of a shop through the
 * order account manager, and stores the returned account info.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;

class WithdrawApplyQuery extends QueryTask<AccountInfoMeta> {

    final LikeService outer;
    final String accountId;
    final String shopId;
    final Float amount;
    final String remark;

    WithdrawApplyQuery(LikeService outer, String accountId, String shopId,
            Float amount, String remark) {
        this.outer = outer;
        this.accountId = accountId;
        this.shopId = shopId;
        this.amount = amount;
        this.remark = remark;
    }

    @Override
    protected void query(QueryTask<AccountInfoMeta>.QueryResult holder)
            throws Exception {
        // The amount is passed to withdrawApply as a boxed Float. Any exception is caught into
        // holder.e instead of leaving query.
        try {
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager()
                    .withdrawApply(this.accountId, this.shopId, this.amount, this.remark);
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
