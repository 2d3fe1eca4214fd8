/*
 * Click handler for the retry button on the topic list's error footer. It reaches the fragment
 * through the load callback that created it and puts the adapter into its refreshing state.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RetryClickListener implements View.OnClickListener {
    final TopicAttentionLoadCallback callback;

    RetryClickListener(TopicAttentionLoadCallback topicAttentionLoadCallback) {
        this.callback = topicAttentionLoadCallback;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit calls bracket the adapter call so that the trace engine records the
        // click.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.callback.fragment.adapter.setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }
}
