/*
 * Handles the code check on VipLoginActivity. The screen enters its signing-in state when the
 * check starts and leaves it on any failure; on success codeLogin gets the same phone and code.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.MemberVerifyMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's check of the typed code: a wrong code is refused with the server's message, a
 * right one goes on to the code sign-in.
 */
class LoginVerifyCallback implements QueryTask.QueryCallback<MemberVerifyMeta> {
    final VipLoginActivity activity;
    final String phone;
    final String code;

    LoginVerifyCallback(VipLoginActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onBegin() {
        activity.setLoggingIn(true);
    }

    @Override
    public void handle(Exception e, MemberVerifyMeta result, int count) {
        // A nonzero result counts as a wrong code. The message passed on may be null when neither
        // the exception nor the server gave one.
        if (e != null || result == null || result.getResult() != 0) {
            activity.setLoggingIn(false);
            activity.onLoginFailed(e != null ? e.getMessage() : result != null ? result.getMessage() : null);
            return;
        }
        // The signing-in state is not cleared on this path.
        activity.codeLogin(phone, code);
    }
}
