/*
 * Retry button handler on the attention error footer; it puts the fragment's paged adapter back
 * into the refreshing state, reaching the fragment through the query callback that installed it.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionRetryClickListener implements View.OnClickListener{

    final AttentionQueryCallback queryCallback;

    AttentionRetryClickListener(AttentionQueryCallback callback){
        this.queryCallback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        queryCallback.fragment.pagedAdapter.setRefreshing();
        NBSEventTraceEngine.onClickEventExit();
    }

}
