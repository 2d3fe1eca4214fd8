/*
 * Opens the topic ranking screen for the page's clip. It reaches the activity through the page's
 * getActivity() rather than the activity field that RankingButtonClickListener uses.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicRankingClickListener implements View.OnClickListener{
    final TopicHeaderHolder topicPage;

    TopicRankingClickListener(TopicHeaderHolder page) {
        this.topicPage = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The NBS calls around the launch bracket it as one traced click event.
        TopicRankingActivity.launch(this.topicPage.getActivity(), this.topicPage.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
