/*
 * Turns a tap into performClick on the holder's view, so that view's own click handling runs in
 * its place.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForwardClickListener implements View.OnClickListener {
    final TopicFeedHolder adapter;

    ForwardClickListener(TopicFeedHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adapter.view.performClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
