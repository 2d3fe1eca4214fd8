/*
 * Opens a dialog with the fixed ABOUT text; the button has no listener, so it only dismisses the
 * dialog.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.app.AlertDialog;
import android.view.View;

/** 红包说明: how a red packet works, in a dialog. */
class RedPacketAboutListener implements View.OnClickListener {
    static final String ABOUT = "红包金额从你的余额或支付中扣除，对方领取后金额进入对方的钱包；24小时内未被领取的红包将退回。";

    final RedPacketCreateActivity activity;

    RedPacketAboutListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity).setTitle("红包说明").setMessage(ABOUT).setPositiveButton("知道了", null).show();
    }
}
