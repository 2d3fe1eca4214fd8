/*
 * Click handler set by showRedPacketResult that opens the wallet through MyWalletActivity.start
 * with the owning RedPacketDialog's activity, between the NBSEventTraceEngine enter and exit
 * calls.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenWalletListener implements View.OnClickListener {
    final RedPacketDialog redPacketDialog;

    OpenWalletListener(RedPacketDialog redPacketDialog) {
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
