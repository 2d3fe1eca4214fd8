/*
 * Runs when the user confirms deletion in the dialog: it sends a clip delete request that carries
 * only the item id. The clip id is not sent; it is kept for DeleteCallback, which reads both ids
 * back from this listener after the server answers.
 */
package com.dormevio.zhiyue.android.view.activity.main.grid;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.ClipDeleteRequest;
import com.dormevio.zhiyue.android.view.widget.ClickDialog.ClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener implements ClickListener {
    final GridAdapter adapter;
    final String itemId, clipId;

    DeleteClickListener(GridAdapter adapter, String itemId, String clipId) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new ClipDeleteRequest(adapter.host.getModel(), itemId)
                .execute(new DeleteCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
