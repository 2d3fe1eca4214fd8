/*
 * Opens the mutual ranking screen on click, passing the mutual page's activity field and clipId.
 * The page reference is fixed at construction and read when the click happens.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 点击排行榜入口调用该函数
@NBSInstrumented
class RankingClickListener implements View.OnClickListener {
    final MutualPage header;

    RankingClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        MutualRankingActivity.start(header.activity, header.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
