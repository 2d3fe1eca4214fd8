/*
 * Click handler for one receiver row of the red packet list: it opens that receiver's user
 * profile, using the adapter's activity as the launching context.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketReceiver;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReceiverClickListener implements View.OnClickListener {
    final RedPacketReceiverAdapter adapter;
    final RedPacketReceiver receiver;

    ReceiverClickListener(RedPacketReceiverAdapter adapter, RedPacketReceiver receiver) {
        this.adapter = adapter;
        this.receiver = receiver;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user id is turned into a string with String.valueOf, so a numeric id of 42 is passed
        // as "42"; the host activity comes from the adapter's package-level field.
        OtherUserInfoIntents.startOtherUserInfoQuick(adapter.activity, String.valueOf(receiver.getUserId()), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
