/*
 * Click handler for the red-packet dialog's detail link: it wraps the click in trace enter and
 * exit hooks and opens the receive-detail screen for the packet's id from the helper's activity.
 */
package com.dormevio.zhiyue.android.utils;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPacketDetailClickListener implements View.OnClickListener {
    final RedPacketDialogHelper owner;
    final RedPacketData         redPacketData;

    RedPacketDetailClickListener(RedPacketDialogHelper owner, RedPacketData redPacketData) {
        this.owner = owner;
        this.redPacketData = redPacketData;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The detail link is visible only when the helper has no chat message, so this runs only
        // for dialogs shown without one.
        RedPacketReceiveDetailActivity.start(owner.activity, redPacketData
                .getRedPacketId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
