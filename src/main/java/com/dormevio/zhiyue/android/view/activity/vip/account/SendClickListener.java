/*
 * Passes a click on to RedPacketCreateActivity.onSend, where the red packet is sent.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

/** 塞钱进红包: sends the red packet. */
class SendClickListener implements View.OnClickListener {
    final RedPacketCreateActivity activity;

    SendClickListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSend();
    }
}
