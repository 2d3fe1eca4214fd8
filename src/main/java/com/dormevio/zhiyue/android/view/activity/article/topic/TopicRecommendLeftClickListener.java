/*
 * Opens TopicListActivity for the left topic of a recommendation row, with the source "recommend".
 * Rows hold two topics each, so row index 3 gives list position 6;
 * TopicRecommendRightClickListener covers the right slot.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicRecommendLeftClickListener implements View.OnClickListener {
    final int index;
    final TopicHeaderHolder owner;
    final TopicListBean bean;

    TopicRecommendLeftClickListener(TopicHeaderHolder topicHeaderHolder, TopicListBean topicListBean, int i) {
        this.owner = topicHeaderHolder;
        this.bean = topicListBean;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The bean decides which subject and clip open; index only sets the position passed along.
        TopicListActivity.launch(this.owner.getActivity(), this.bean.getSubjectId(), this.bean.getClipId(), "recommend", this.index * 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
