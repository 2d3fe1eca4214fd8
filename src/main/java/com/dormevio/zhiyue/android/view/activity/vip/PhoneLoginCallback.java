/*
 * Handles the phone-code sign-in reply for VipTougaoBindPhoneVerifyActivity. onBegin shows the
 * shared loading view, and handle hides it before anything else. An exception shows its message,
 * and a missing reply or a blank token shows failedMessage. Only a reply with a token reaches
 * done.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to signing in with the phone's code: a session closes the screen with OK,
 * no session keeps it open with the refusal.
 */
class PhoneLoginCallback implements QueryTask.QueryCallback<AppStartup> {
    final VipTougaoBindPhoneVerifyActivity activity;
    final int failedMessage;

    PhoneLoginCallback(VipTougaoBindPhoneVerifyActivity activity) {
        // Without a chosen message, the generic login-failed string is shown.
        this(activity, R.string.accounts_login_failed);
    }

    PhoneLoginCallback(VipTougaoBindPhoneVerifyActivity activity, int failedMessage) {
        this.activity = activity;
        this.failedMessage = failedMessage;
    }

    @Override
    public void onBegin() {
        SendSmsCallback.showLoading(activity, true);
    }

    @Override
    public void handle(Exception e, AppStartup result, int count) {
        SendSmsCallback.showLoading(activity, false);
        if (e != null) {
            activity.notice(e.getMessage());
            return;
        }
        // Both a null reply and a reply without a token count as a refusal.
        if (result == null || StringUtils.isBlank(result.getToken())) {
            activity.notice(activity.getString(failedMessage));
            return;
        }
        done();
    }

    /** The server said yes: the screen closes with OK. */
    void done() {
        // done is not final, so a subclass may override it to act differently on success.
        activity.finishWithResult(true);
    }
}
