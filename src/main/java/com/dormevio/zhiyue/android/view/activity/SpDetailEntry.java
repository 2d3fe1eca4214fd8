/*
 * Action named "spDetail" that opens SpDetailActivity when both its service-provider id (parameter
 * 0) and its app id (parameter 1) are given.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.sp.SpDetailActivity;

public class SpDetailEntry extends ActivityAction {

    Activity activity;

    public SpDetailEntry(Activity activity) {
        super("spDetail", tabIndex);
        this.activity = activity;
    }

    static int tabIndex = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public String getSpId() {
        return getParam(0);
    }

    public String getAppId() {
        return getParam(1);
    }

    @Override
    public void execute() {
        String id = getSpId();
        String appId = getAppId();
        // If either value is blank nothing opens; note the start call takes appId before id, the
        // reverse of the parameter order.
        if (StringUtils.isNotBlank(id)
                && StringUtils.isNotBlank(appId)) {
            SpDetailActivity.start(activity, appId, id);
        }
    }
}
