/*
 * Click handler that closes the topic main activity by calling finish, wrapped in the tracing
 * engine's enter and exit hooks so the click is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicMainCloseClickListener implements View.OnClickListener {
    final TopicMainActivity activity;
    TopicMainCloseClickListener(TopicMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.onClickImpl(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void onClickImpl(View v) {
        activity.finish();
    }
}
