/*
 * Click handler set by showRedPacket that opens the wallet screen through MyWalletActivity.start,
 * using the activity the owning RedPacketDialog was created with. The NBSEventTraceEngine enter
 * and exit calls bracket the click.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenWalletFromUriListener implements View.OnClickListener {
    final RedPacketDialog redPacketDialog;

    OpenWalletFromUriListener(RedPacketDialog redPacketDialog) {
        this.redPacketDialog = redPacketDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The dialog is not dismissed before the wallet screen opens.
        MyWalletActivity.start(this.redPacketDialog.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
