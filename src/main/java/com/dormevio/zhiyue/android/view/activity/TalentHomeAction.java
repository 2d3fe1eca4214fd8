/*
 * Handles the parameterless "talentHome" action. An anonymous user is sent to the login screen,
 * and a signed-in user to the list screen for their own user id, with the other three arguments
 * empty.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.master.MasterListActivity;

public class TalentHomeAction extends ActivityAction {
    static int paramCount = 0;

    Activity activity;

    public TalentHomeAction(Activity activity) {
        super("talentHome", paramCount);
        this.activity = activity;
    }

    @Override
    public void execute() {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // The model is read at execute time, so a login finished just before counts.
        if (model.isUserAnonymous()) {
            VipLoginActivity.start(activity);
        } else {
            String userId = model.getUserId();
            MasterListActivity.start(activity, userId, "", "", "");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Reports that this action needs login. execute also checks anonymity itself and sends an
     * anonymous user to login.
     */
    @Override
    public boolean needLoginIn() {
        return true;
    }
}
