/*
 * Opens the topic screen for a row tapped in the ranking list. It passes subjectId, clipId, the
 * source tag "other" and the row position, which is 0 when no ItemEvent was given.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.bean.TopicListBean;
import com.dormevio.zhiyue.android.view.commen.BaseCommentAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingTopicClickListener implements View.OnClickListener{

    final RankingTopicBinder binder;
    final TopicListBean topic;
    final BaseCommentAdapter.ItemEvent positionInfo;

    RankingTopicClickListener(RankingTopicBinder binder,TopicListBean item,BaseCommentAdapter.ItemEvent positionInfo){
        this.binder = binder;
        this.topic = item;
        this.positionInfo = positionInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The activity comes from getActivity() on the binder's fragment at click time.
        TopicListActivity.launch(binder.fragment.getActivity(),
                topic.getSubjectId(),topic.getClipId(),
                "other",(positionInfo == null)?0:positionInfo.getPosition());
        NBSEventTraceEngine.onClickEventExit();
    }

}
