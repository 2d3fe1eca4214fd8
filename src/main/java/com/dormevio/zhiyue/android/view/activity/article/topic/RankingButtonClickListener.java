/*
 * Opens the topic ranking screen for the page's clip when tapped, using the page's activity field.
 * TopicRankingClickListener does the same through getActivity().
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingButtonClickListener implements View.OnClickListener{
    final TopicHeaderHolder topicPage;

    RankingButtonClickListener(TopicHeaderHolder page) {
        this.topicPage = page;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The NBS calls around the launch bracket it as one traced click event.
        TopicRankingActivity.launch(this.topicPage.activity, this.topicPage.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
