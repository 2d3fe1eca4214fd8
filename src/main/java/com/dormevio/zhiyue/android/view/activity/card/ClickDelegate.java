/*
 * Forwards clicks to a wrapped listener, bracketed by the tracing engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClickDelegate implements View.OnClickListener {
    final FeedListAdapter adapter;
    final View.OnClickListener listener;

    ClickDelegate(FeedListAdapter adapter, View.OnClickListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null wrapped listener makes the click a no-op, though enter and exit are still
        // reported.
        if (listener != null) {
            listener.onClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
