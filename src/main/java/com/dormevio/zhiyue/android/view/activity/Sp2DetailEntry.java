/*
 * Action named "sp2Detail" that opens ServiceDetailInfoActivity for the detail id taken from its
 * first parameter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;

public class Sp2DetailEntry extends ActivityAction {

    Activity activity;

    public Sp2DetailEntry(Activity activity) {
        // Passes tab index 1, set by the static initializer before any construction.
        super("sp2Detail", tabIndex);
        this.activity = activity;
    }

    static int tabIndex = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public String getDetailId() {
        // The id is the parameter at position 0 as held by ActivityAction.
        return getParam(0);
    }

    @Override
    public void execute() {
        String detailId = getDetailId();
        // A blank id makes execute do nothing.
        if (StringUtils.isNotBlank(detailId)) {
            ServiceDetailInfoActivity.start(activity, null, detailId);
        }
    }
}
