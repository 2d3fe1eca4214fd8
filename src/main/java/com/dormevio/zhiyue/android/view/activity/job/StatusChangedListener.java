/*
 * Keeps the status switch, its tag and the status text color in step. On sets tag "1", off sets
 * tag "0", and saveResume later sends that tag as the status.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import com.dormevio.zhiyue.android.view.widget.SwitchView;

class StatusChangedListener implements SwitchView.SwitchStateCallback {
    final ModifyJobSummary activity;

    StatusChangedListener(ModifyJobSummary modifyJobSummary) {
        activity = modifyJobSummary;
    }

    @Override
    public void onStateOn() {
        activity.statusSwitch.setState(true);
        activity.statusSwitch.setTag("1");
        activity.statusText.setTextColor(0xff323232);
    }

    @Override
    public void onStateOff() {
        activity.statusSwitch.setState(false);
        activity.statusSwitch.setTag("0");
        activity.statusText.setTextColor(0xff818181);
    }
}
