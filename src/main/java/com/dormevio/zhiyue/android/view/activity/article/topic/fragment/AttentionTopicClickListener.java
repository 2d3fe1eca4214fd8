/*
 * Opens the topic screen for a row tapped in the attention list. It passes the topic's subjectId
 * and clipId, the source tag "follow" and the row position. The position falls back to 0 when no
 * ItemEvent was given.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionTopicClickListener implements View.OnClickListener{

    final TopicListBean topic;
    final BaseCommentAdapter.ItemEvent positionInfo;
    final AttentionTopicBinder binder;

    AttentionTopicClickListener(AttentionTopicBinder binder,TopicListBean item,BaseCommentAdapter.ItemEvent positionInfo){
        this.binder = binder;
        this.topic = item;
        this.positionInfo = positionInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // "follow" marks the attention list; the ranking and recommend listeners pass "other"
        // instead.
        TopicListActivity.launch(binder.fragment.getActivity(),
                topic.getSubjectId(),topic.getClipId(),
                "follow",(positionInfo == null)?0:positionInfo.getPosition());
        NBSEventTraceEngine.onClickEventExit();
    }

}
