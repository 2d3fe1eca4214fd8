/*
 * Row click handler that opens RedPacketReceiveDetailActivity from the adapter's activity for the
 * packet id of the bound item.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.VoRedPackageItem;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RedPackageItemClickListener implements View.OnClickListener {
    final RedPackageListAdapter adapter;
    /**
     * Captured when the row is bound, so a click opens the packet that row showed at bind time.
     */
    final VoRedPackageItem item;

    RedPackageItemClickListener(RedPackageListAdapter adapter, VoRedPackageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        RedPacketReceiveDetailActivity.start(adapter.activity, Long.valueOf(item.getRedPacketId()));
        NBSEventTraceEngine.onClickEventExit();
    }
}
