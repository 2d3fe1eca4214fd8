/*
 * Submits a shop's payout account details (account type, holder name, bank code, branch, account
 * number, mobile) through the order account manager. The returned account info is kept in the
 * holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.order.AccountInfoMeta;

class AccountSetQuery extends QueryTask<AccountInfoMeta> {

    final LikeService outer;
    final String shopId;
    final String accountType;
    final String name;
    final String bankCode;
    final String bankBranch;
    final String accountNumber;
    final String mobile;

    AccountSetQuery(LikeService outer, String shopId, String accountType,
            String name, String bankCode, String bankBranch,
            String accountNumber, String mobile) {
        this.outer = outer;
        this.shopId = shopId;
        this.accountType = accountType;
        this.name = name;
        this.bankCode = bankCode;
        this.bankBranch = bankBranch;
        this.accountNumber = accountNumber;
        this.mobile = mobile;
    }

    @Override
    protected void query(QueryTask<AccountInfoMeta>.QueryResult holder)
            throws Exception {
        try {
            // The seven fields go to accountSet in constructor order. A failure is stored in
            // holder.e, so query returns normally and this call leaves holder.result unassigned.
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager()
                    .accountSet(this.shopId, this.accountType, this.name,
                            this.bankCode, this.bankBranch, this.accountNumber,
                            this.mobile);

        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
