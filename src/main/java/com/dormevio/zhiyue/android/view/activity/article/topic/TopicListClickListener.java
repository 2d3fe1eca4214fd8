/*
 * Click handler that asks the topic list activity to share the current topic, wrapping the call in
 * the tracing engine's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicListClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.onClickImpl(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickImpl(View v) {
        activity.shareTopic();

    }
}
