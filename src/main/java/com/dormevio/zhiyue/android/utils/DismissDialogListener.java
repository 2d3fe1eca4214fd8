/*
 * Close-button handler set by showRedPacketResult; it dismisses the owning RedPacketDialog's
 * dialog, with the NBSEventTraceEngine enter and exit calls bracketing the click.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogListener implements View.OnClickListener {
    final RedPacketDialog redPacketDialog;

    DismissDialogListener(RedPacketDialog redPacketDialog) {
        this.redPacketDialog = redPacketDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Nothing else is released, so a later show call can display the same dialog again.
        this.redPacketDialog.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
