/*
 * Opens TopicListActivity for one followed topic, passing its subject and clip ids, the source
 * "follow" and a position read from the clicked view.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TopicFollowClickListener implements View.OnClickListener {
    final TopicHeaderHolder owner;
    final TopicListBean bean;

    TopicFollowClickListener(TopicHeaderHolder topicHeaderHolder, TopicListBean topicListBean) {
        this.owner = topicHeaderHolder;
        this.bean = topicListBean;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The view's tag must hold an Integer. A missing tag throws on unboxing, and any other
        // type throws ClassCastException.
        TopicListActivity.launch(this.owner.getActivity(), this.bean.getSubjectId(), this.bean.getClipId(), "follow", ((Integer) view.getTag()).intValue());
        NBSEventTraceEngine.onClickEventExit();
    }
}
