/*
 * Click handler for submitting from JiaoYouInfoActivity. It validates through the activity's
 * presenter and then either submits directly or first asks for confirmation. It asks only for a
 * new profile whose chosen gender differs from the stored user gender. GenderConfirmListener then
 * submits on confirm, and GenderCancelListener does nothing on cancel.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GenderClickListener implements View.OnClickListener {
    final JiaoYouInfoActivity activity;

    GenderClickListener(JiaoYouInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // When validation fails, handling stops here, but the exit call is still made so that
        // every enter call is matched.
        if (!this.activity.presenter.validateInput()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            User user = ZhiyueApplication.getInstance().getZhiyueModel().getUser();
            // A missing user or an empty stored gender counts as "", so on a new profile any
            // non-empty presenter gender brings up the dialog.
            String userGender = "";
            if (user != null && !TextUtils.isEmpty(user.getGender())) {
                userGender = user.getGender();
            }

            // Gender is locked once chosen, so confirm before overwriting the profile gender
            if (this.activity.isNewProfile && !TextUtils.equals(this.activity.presenter.getGender(), userGender)) {
                ClickDialog.showConfirmDialog(this.activity, this.activity.getLayoutInflater(), "选择后，性别选定不能更改，且会同步到您的生活圈个人资料", "", "确定", "取消", true, new GenderConfirmListener(this), new GenderCancelListener(this));
            } else {
                this.activity.presenter.submit();
            }

            NBSEventTraceEngine.onClickEventExit();
        }

    }
}
