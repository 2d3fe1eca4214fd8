/*
 * Dialog confirm handler that records the abandoned profile step and closes the profile screen.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

/**
 * "确定" of the leave-profile dialog: the profile step is given up (the account stays signed in
 * as it is) and the screen closes.
 */
class CancelRegestDialogListener implements ClickDialog.ClickListener {
    final VipCodeLoginRegestUserInfoActivity activity;

    CancelRegestDialogListener(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The failed trace is sent before the screen closes; no result is set here before finish.
        StatisticalUtil.sendTraceAction(LoginAction.ofStep(LoginAction.Step.SETUSERPROFILE, "", LoginAction.RESULT_FAILED));
        activity.finish();
    }
}
