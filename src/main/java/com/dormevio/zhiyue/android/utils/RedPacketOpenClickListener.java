/*
 * Click handler for the dialog's open button: anonymous users are sent to login and the dialog
 * closes, while other users trigger a claim request whose reply RedPacketGetCallback handles.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketOpenClickListener implements View.OnClickListener {
    /**
     * These package-private fields are read by RedPacketGetCallback, which re-enables the button
     * and checks markOpened.
     */
    final   Button     button;
    final   boolean    markOpened;
    final   RedPacketDialogHelper                 owner;
    final   RedPacketData                       redPacketData;

    RedPacketOpenClickListener(RedPacketDialogHelper owner, Button button, RedPacketData redPacketData, boolean markOpened) {
        this.owner = owner;
        this.button = button;
        this.redPacketData = redPacketData;
        this.markOpened = markOpened;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.zhiyueModel.isUserAnonymous()) {
            // Request code 50 lets the activity recognize this login result in onActivityResult.
            VipLoginActivity.startForResult(owner.activity, 50);
            owner.dialog.dismiss();
        } else {
            // Disabling the button first stops repeat taps from sending duplicate claims; the
            // callback re-enables it on failure.
            button.setEnabled(false);
            owner.zhiyueModel.toGetRedPacket(owner.activity, redPacketData.getRedPacketId(), new RedPacketGetCallback(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
