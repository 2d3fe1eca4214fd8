/*
 * Handles a code request for VipTougaoBindPhoneVerifyActivity and writes its outcome into the
 * activity's fields. A reply with result 0 raises retryCount and records currentPhone and
 * sendSmsResult before the countdown starts. showLoading is shared with PhoneLoginCallback, so
 * both requests toggle the same loading_field view.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.VoSendSmsResult;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to a code request: on success the phone is the one the code belongs to and
 * the resend countdown starts; a refusal shows the server's message.
 */
class SendSmsCallback implements QueryTask.QueryCallback<VoSendSmsResult> {
    /**
     * Same wait as PhoneCodeActivity's, kept separately here.
     */
    static final int RESEND_SECONDS = 60;

    final VipTougaoBindPhoneVerifyActivity activity;
    final String phone;

    SendSmsCallback(VipTougaoBindPhoneVerifyActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onBegin() {
        showLoading(activity, true);
    }

    @Override
    public void handle(Exception e, VoSendSmsResult result, int count) {
        // Loading is hidden first, so every outcome leaves the screen usable.
        showLoading(activity, false);
        if (e != null) {
            activity.notice(e.getMessage());
            return;
        }
        if (result == null || result.getResult() != 0) {
            // The server's message is preferred; the generic failure text fills in when it is
            // absent.
            activity.notice(result != null && result.getMessage() != null ? result.getMessage()
                    : activity.getString(R.string.accounts_send_code_failed));
            return;
        }
        activity.retryCount++;
        // The phone given at construction is stored, not the field's current text, so an edit made
        // during the request does not move the code to another number.
        activity.currentPhone = phone;
        activity.sendSmsResult = result;
        activity.notice(activity.getString(R.string.accounts_code_sent));
        activity.updateCountdown(RESEND_SECONDS);
    }

    /**
     * A screen without loading_field is left unchanged.
     */
    static void showLoading(android.app.Activity activity, boolean show) {
        View loading = activity.findViewById(R.id.loading_field);
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
