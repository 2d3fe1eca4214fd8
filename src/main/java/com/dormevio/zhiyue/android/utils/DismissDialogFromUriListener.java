/*
 * Close-button handler set by showRedPacket; it dismisses the owning RedPacketDialog's dialog,
 * with the NBSEventTraceEngine enter and exit calls bracketing the click.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogFromUriListener implements View.OnClickListener {
    final RedPacketDialog redPacketDialog;

    DismissDialogFromUriListener(RedPacketDialog redPacketDialog) {
        this.redPacketDialog = redPacketDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog field is shared, so this closes whatever that dialog last showed.
        this.redPacketDialog.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
