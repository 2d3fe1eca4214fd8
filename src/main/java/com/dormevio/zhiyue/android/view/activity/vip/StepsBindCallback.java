/*
 * Callback for the phone steps' bind request. It shows progress when the request starts and hides
 * it on any answer. An error notices the exception's message, an answer without a token notices
 * the bind failure, and a token hands the result to onPhoneBound.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to binding the phone of the phone steps.
 */
class StepsBindCallback implements QueryTask.QueryCallback<AppStartup> {
    final VipStepsActivity activity;

    StepsBindCallback(VipStepsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.showProgress(true);
    }

    @Override
    public void handle(Exception e, AppStartup result, int count) {
        // Hidden before any branch, so every outcome clears the progress.
        activity.showProgress(false);
        if (e != null) {
            activity.notice(e.getMessage());
        } else if (result == null || StringUtils.isBlank(result.getToken())) {
            activity.notice(activity.getString(R.string.accounts_bind_failed));
        } else {
            activity.onPhoneBound(result);
        }
    }
}
