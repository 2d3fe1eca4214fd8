/*
 * Action named "skillDesc" that, for a logged-in user, opens WhatICanDoActivity for a result with
 * the user's skill description, and otherwise sends the user to the VIP login screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;

public class SkillDescEntry extends ActivityAction {

    Activity activity;

    public SkillDescEntry(Activity activity) {
        // tabIndex is declared below, but static fields are initialized when the class loads,
        // before any constructor runs, so 0 is passed here.
        super("skillDesc", tabIndex);
        this.activity = activity;
        this.zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
    }

    static int tabIndex = 0;

    @Override
    public void execute() {
        // The user is read from the model at execute time, so a login made after construction is
        // seen.
        if (zhiyueModel.getUser().isAnonymous()) {
            VipLoginActivity.start(activity);

        } else {
            final User user = this.zhiyueModel.getUser();
            WhatICanDoActivity.startForResult(activity, 505, user.getSkillDesc());

        }

    }

    @Override
    public boolean needLoginIn() {
        // Declares that this action requires a logged-in user.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    private ZhiyueModel zhiyueModel;

}
