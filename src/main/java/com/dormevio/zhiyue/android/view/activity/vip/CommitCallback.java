/*
 * Handles the profile commit for VipCodeLoginRegestUserInfoActivity. onBegin marks a commit as
 * pending and locks the button; handle undoes both, then either reports the failure or closes the
 * screen with RESULT_OK. A trace of the outcome is sent in both cases.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;

import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.utils.login.LoginAction;

/**
 * The profile commit's answer: saved, the step closes with OK; refused, the server's message.
 */
class CommitCallback {
    final VipCodeLoginRegestUserInfoActivity activity;

    CommitCallback(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
    }

    void onBegin() {
        // commitPending lets the activity tell that a commit is in flight.
        activity.commitPending = true;
        activity.commitButton.setEnabled(false);
    }

    void handle(Exception e, UpdateUserResult result) {
        activity.commitPending = false;
        // Re-enabled before the outcome is checked, so a refused commit can be retried.
        activity.commitButton.setEnabled(true);
        // Any non-zero result code is a refusal, even when no exception was thrown.
        if (e != null || result == null || result.getResult() != 0) {
            StatisticalUtil.sendTraceAction(LoginAction.ofStep(LoginAction.Step.SETUSERPROFILE, "", LoginAction.RESULT_FAILED));
            // Order of messages: the exception's message, which may itself be null, then the
            // server's message, then the fixed text.
            activity.notice(e != null ? e.getMessage() : result != null && result.getMessage() != null
                    ? result.getMessage() : "资料保存失败");
            return;
        }
        StatisticalUtil.sendTraceAction(LoginAction.ofStep(LoginAction.Step.SETUSERPROFILE, "", LoginAction.RESULT_DONE));
        // RESULT_OK is set before finish so the caller sees it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
