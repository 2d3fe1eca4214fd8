/*
 * Retry button handler on the ranking error footer; it reaches the fragment through the query
 * callback and sets the paged adapter to refreshing.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankingRetryClickListener implements View.OnClickListener{

    final RankingQueryCallback callback;

    RankingRetryClickListener(RankingQueryCallback rankingQueryCallback){
        this.callback = rankingQueryCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        callback.fragment.pagedAdapter.setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }

}
