/*
 * Handles the "helper" action by opening the info page of the user whose id is the second of three
 * parameters (index 1).
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

public class HelperAction extends ActivityAction {
    static int paramCount = 3;

    Activity activity;

    public HelperAction(Activity activity) {
        super("helper", paramCount);
        this.activity = activity;
    }

    public String getUserId() {
        return this.getParam(1);
    }

    @Override
    public void execute() {
        // No blank check is made, so whatever index 1 holds is passed on as is.
        OtherUserInfoIntents.startOtherUserInfoQuick(activity, getUserId(),
                false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
