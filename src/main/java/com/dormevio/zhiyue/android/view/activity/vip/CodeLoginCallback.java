/*
 * Bridges the code sign-in query to VipLoginActivity. It shows the logging-in state on begin and
 * routes the answer to onLoginSuccess or onLoginFailed.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The code sign-in's answer: a session (kept by the model) ends the sign-in, none is a refusal.
 */
class CodeLoginCallback implements QueryTask.QueryCallback<AppStartup> {
    final VipLoginActivity activity;

    CodeLoginCallback(VipLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.setLoggingIn(true);
    }

    @Override
    public void handle(Exception e, AppStartup result, int count) {
        // The logging-in state is cleared before either branch, so neither outcome leaves it stuck
        // on.
        activity.setLoggingIn(false);
        // A result without a token counts as failure even when no exception was thrown; the
        // message is then null.
        if (e != null || result == null || StringUtils.isBlank(result.getToken())) {
            activity.onLoginFailed(e != null ? e.getMessage() : null);
            return;
        }
        activity.onLoginSuccess(result);
    }
}
