/*
 * Opens another ranking screen. A tap starts MasterRankActivity with the current type, "1" and the
 * viewer's user id, all read from the activity held by the owning RankLoadCallback, which attaches
 * this listener only when last week's talent count is above zero.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RankMoreClickListener implements View.OnClickListener {
    final RankLoadCallback rankCallback;

    RankMoreClickListener(RankLoadCallback rankCallback) {
        this.rankCallback = rankCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MasterRankActivity.start(rankCallback.activity, rankCallback.activity.type, "1", rankCallback.activity.self.getUserId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
