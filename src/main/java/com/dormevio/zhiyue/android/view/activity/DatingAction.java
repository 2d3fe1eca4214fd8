/*
 * Defines the "dating" activity action: its first parameter is a user id sent through the app
 * model's datingUser request, and the reply goes to a DatingResponseCallback holding this action.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;

public class DatingAction extends ActivityAction {
    Activity activity;
    static int actionId = 1;

    public DatingAction(Activity activity) {
        super("dating", actionId);
        this.activity = activity;
    }

    public String getDatingId() {
        return getParam(0);
    }

    @Override
    public void execute() {
        String datingId = getDatingId();
        // TextUtils.isEmpty skips only null and ""; an id made of spaces is still sent.
        if (!TextUtils.isEmpty(datingId)) {
            ZhiyueApplication.getInstance().getZhiyueModel().datingUser(activity, datingId, new DatingResponseCallback(this));
        }
    }

    /**
     * Activity results are not used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
