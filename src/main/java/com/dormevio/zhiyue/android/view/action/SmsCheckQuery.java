/*
 * Checks an SMS verification code through the model and stores the result in the holder.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;

class SmsCheckQuery extends QueryTask<VoSendSmsResult> {

    final LikeService outer;
    final String code;

    SmsCheckQuery(LikeService outer, String code) {
        this.outer = outer;
        this.code = code;
    }

    @Override
    protected void query(QueryTask<VoSendSmsResult>.QueryResult holder)
            throws Exception {
        try {
            holder.result = this.outer.zhiyueModel.smsCheck(this.code);
            // count is set to 1 only when smsCheck returns without throwing. On failure it is left
            // as it was, and the exception goes to holder.e.
            holder.count = 1;
        } catch (Exception _e) {
            holder.e = _e;
        }
    }

}
