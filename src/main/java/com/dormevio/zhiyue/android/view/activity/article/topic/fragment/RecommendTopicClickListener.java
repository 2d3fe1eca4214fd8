/*
 * Opens the topic screen for a row tapped in the recommend list. It passes subjectId, clipId, the
 * source tag "other" and the row position, using 0 when no ItemEvent was given.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RecommendTopicClickListener implements View.OnClickListener{

    final RecommendTopicBinder binder;
    final TopicListBean topic;
    final BaseCommentAdapter.ItemEvent positionInfo;

    RecommendTopicClickListener(RecommendTopicBinder binder,TopicListBean item,BaseCommentAdapter.ItemEvent positionInfo){
        this.binder = binder;
        this.topic = item;
        this.positionInfo = positionInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the same "other" tag as the ranking list, so the two sources are not told apart
        // here.
        TopicListActivity.launch(binder.fragment.getActivity(),
                topic.getSubjectId(),topic.getClipId(),
                "other",(positionInfo == null)?0:positionInfo.getPosition());
        NBSEventTraceEngine.onClickEventExit();
    }

}
