/*
 * Opens the search screen from the ranking screen on click. The ranking activity itself is the
 * context, along with its own clipId, so the mutual page is not involved here.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.SquareSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// rank 排行榜搜索键
@NBSInstrumented
class RankingSearchClickListener implements View.OnClickListener {
    final MutualRankingActivity activity;

    RankingSearchClickListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 进入搜索页面
        SquareSearchActivity.start(activity, activity.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
