/*
 * Closes RedPacketCreateActivity on click and sets no result here.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account;

import android.view.View;

/** The header's back button leaves without sending. */
class RedPacketBackListener implements View.OnClickListener {
    final RedPacketCreateActivity activity;

    RedPacketBackListener(RedPacketCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
