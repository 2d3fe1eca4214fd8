/*
 * Click handler that removes a fixed list position from a CategoryAdapter; bindItem uses it for
 * null entries.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CategoryDeleteListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryDeleteListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The position was captured at bind time; the trace engine calls bracket the removal.
        adapter.removeItem(position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
