/*
 * Confirms a clip deletion from a dialog button. The click sends a ClipDeleteRequest for atomId.
 * When the request completes, ClipDeleteCallback reads atomId, clipId and the adapter back from
 * this listener.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipDeleteClickListener implements ClickDialog.ClickListener {
    final FeedListAdapter adapter;
    final String atomId;
    final String clipId;

    ClipDeleteClickListener(FeedListAdapter adapter, String atomId,
                            String clipId) {
        this.adapter = adapter;
        this.atomId = atomId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only atomId goes into the request. clipId is used later by the callback to remove the
        // stored clip.
        new ClipDeleteRequest(adapter.host.getApp(), atomId)
                .execute(new ClipDeleteCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
