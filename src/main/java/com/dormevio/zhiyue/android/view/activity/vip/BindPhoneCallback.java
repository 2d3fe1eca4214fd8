package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The server's answer to binding the phone: the screen closes with OK once bound, and stays
 * with the server's refusal otherwise.
 */
class BindPhoneCallback implements QueryTask.QueryCallback<AppStartup> {
    final VipTougaoBindPhoneVerifyActivity activity;
    final boolean isFromTouGao;

    BindPhoneCallback(VipTougaoBindPhoneVerifyActivity activity, boolean isFromTouGao) {
        this.activity = activity;
        this.isFromTouGao = isFromTouGao;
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
        if (result == null || StringUtils.isBlank(result.getToken())) {
            activity.notice(activity.getString(R.string.accounts_bind_failed));
            return;
        }
        activity.resetCountdown();
        activity.notice(activity.getString(R.string.accounts_bind_done));
        activity.finishWithResult(true);
    }
}
