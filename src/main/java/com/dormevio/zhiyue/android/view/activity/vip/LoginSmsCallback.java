/*
 * Handles the sign-in code request. The send button is disabled while the request runs and
 * re-enabled on any failure; a success hands the phone to PhoneCodeActivity.onCodeSent.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to the sign-in code request; a refusal (a malformed phone, say) shows its
 * message.
 */
class LoginSmsCallback implements QueryTask.QueryCallback<VoSendSmsResult> {
    final PhoneCodeActivity activity;
    final String phone;

    LoginSmsCallback(PhoneCodeActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        activity.findViewById(R.id.lay_verify_send).setEnabled(false);
    }

    @Override
    public void handle(Exception e, VoSendSmsResult result, int count) {
        // A nonzero result code counts as a refusal, just like an exception or a missing answer.
        if (e != null || result == null || result.getResult() != 0) {
            activity.findViewById(R.id.lay_verify_send).setEnabled(true);
            // The message comes from the exception first, then from the server's answer, then from
            // the generic send-failed string.
            activity.notice(e != null ? e.getMessage() : result != null && result.getMessage() != null
                    ? result.getMessage() : activity.getString(R.string.accounts_send_code_failed));
            return;
        }
        activity.onCodeSent(phone);
    }
}
