/*
 * Turns a tap in the profile screen's gender list into the gender code for
 * VipInfoActivityV2.updateGender, closing the dialog first.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.content.DialogInterface;

/**
 * The gender list of the profile screen: the first item is male ("1"), the second female ("2").
 */
class GenderChoiceListener implements DialogInterface.OnClickListener {
    final VipInfoActivityV2 activity;

    GenderChoiceListener(VipInfoActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Any index other than 0 maps to "2", so every item after the first would send the same
        // code.
        activity.updateGender(which == 0 ? "1" : "2");
    }
}
