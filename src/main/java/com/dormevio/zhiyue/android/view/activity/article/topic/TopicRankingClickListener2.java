/*
 * Opens TopicRankingActivity for the owner's clip on click. TopicRankingEntryClickListener does
 * the same thing, so a change to the ranking launch belongs in both.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicRankingClickListener2 implements View.OnClickListener {
    final TopicHeaderHolder owner;

    TopicRankingClickListener2(TopicHeaderHolder topicHeaderHolder) {
        this.owner = topicHeaderHolder;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        TopicRankingActivity.launch(this.owner.getActivity(), this.owner.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
