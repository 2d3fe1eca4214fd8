/*
 * Opens the topic ranking screen for the owner's clip when clicked, wrapping the launch in
 * NBSEventTraceEngine enter and exit calls like the other click listeners here.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicRankingEntryClickListener implements View.OnClickListener {
    final TopicHeaderHolder owner;

    TopicRankingEntryClickListener(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TopicRankingActivity.launch(this.owner.getActivity(), this.owner.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
