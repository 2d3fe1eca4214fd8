/*
 * Asks the order account manager to send an SMS to the given phone and keeps the send result in
 * the holder. Exceptions are caught into holder.e rather than thrown.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;

class AccountSmsQuery extends QueryTask<VoSendSmsResult> {

    final LikeService outer;
    final String phone;

    AccountSmsQuery(LikeService outer, String phone) {
        this.outer = outer;
        this.phone = phone;
    }

    @Override
    protected void query(QueryTask<VoSendSmsResult>.QueryResult holder)
            throws Exception {
        try {
            holder.result = this.outer.zhiyueModel.getOrderManagers()
                    .getOrderAccountManager().accountSms(this.phone);
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
