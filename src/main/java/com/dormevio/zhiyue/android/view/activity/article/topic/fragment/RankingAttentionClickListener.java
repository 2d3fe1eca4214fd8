/*
 * Click handler on the ranking fragment that opens the followed-topics screen from the fragment's
 * activity, wrapped in NBS enter and exit calls so the tracing engine records the click.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.article.topic.TopicAttentionActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingAttentionClickListener implements View.OnClickListener{

    final RankingTopicFragment fragment;

    RankingAttentionClickListener(RankingTopicFragment rankingTopicFragment){
        this.fragment = rankingTopicFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Uses the fragment's own activity field, not getActivity().
        TopicAttentionActivity.start(fragment.activity);
        NBSEventTraceEngine.onClickEventExit();
    }

}
