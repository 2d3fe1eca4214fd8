/*
 * Action named "skillDetail" that behaves like the skillDesc action: anonymous users go to the VIP
 * login screen, and others open WhatICanDoActivity for a result with their skill description under
 * request code 505. Unlike SkillDescEntry it does not override needLoginIn, so that answer comes
 * from ActivityAction.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class SkillDetailEntry extends ActivityAction {

    Activity activity;

    public SkillDetailEntry(Activity activity) {
        // As in SkillDescEntry, the static tabIndex is already initialized when this runs, so 0 is
        // passed.
        super("skillDetail", tabIndex);
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    static int tabIndex = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private ZhiyueModel zhiyueModel;

    @Override
    public void execute() {

        if (zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);

        } else {
            final User user = this.zhiyueModel.getUser();
            WhatICanDoActivity.startForResult(activity, 505, user.getSkillDesc());

        }
    }

}
