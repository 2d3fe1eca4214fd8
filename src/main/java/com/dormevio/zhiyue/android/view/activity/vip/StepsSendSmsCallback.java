/*
 * Callback for an SMS code request of the phone steps. It disables the send button for the length
 * of the request. A success reports the phone to onCodeSent; a failure enables the button again
 * and notices a reason.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to a code request of the phone steps; a refusal shows its message.
 */
class StepsSendSmsCallback implements QueryTask.QueryCallback<VoSendSmsResult> {
    final VipStepsActivity activity;
    final String phone;

    StepsSendSmsCallback(VipStepsActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        // Disabled while the request is in flight, so repeated taps cannot send a second request.
        activity.setSendCodeEnabled(false);
    }

    @Override
    public void handle(Exception e, VoSendSmsResult result, int count) {
        // Any non-zero result, such as 1, counts as a refusal just as an exception or a missing
        // result does.
        if (e != null || result == null || result.getResult() != 0) {
            activity.setSendCodeEnabled(true);
            // The first of these that exists is shown: the exception's message, then the server's
            // message, then the generic send-failed string.
            activity.notice(e != null ? e.getMessage() : result != null && result.getMessage() != null
                    ? result.getMessage() : activity.getString(R.string.accounts_send_code_failed));
            return;
        }
        // The phone reported is the one captured when the request was made, not what the field
        // holds now.
        activity.onCodeSent(phone);
    }
}
