/*
 * Closes the ranking screen when its back button is clicked by finishing the activity given at
 * construction. Once the screen is finishing, the ranking callbacks see isFinishing() and skip
 * their updates.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// rank 返回键
@NBSInstrumented
class RankingCloseClickListener implements View.OnClickListener {
    final MutualRankingActivity activity;

    RankingCloseClickListener(MutualRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
