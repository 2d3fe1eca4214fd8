/*
 * Handles the retry button on the error footer added by TopicListCallback. A click puts the
 * owner's feed adapter into its refreshing state, reaching the holder through the callback that
 * attached this listener.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicRetryClickListener implements View.OnClickListener {
    final TopicListCallback listCallback;

    TopicRetryClickListener(TopicListCallback topicListCallback) {
        this.listCallback = topicListCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.listCallback.owner.feedAdapter.setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }
}
