package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Starts loading the issue that comes before the one now shown.
 */
@NBSInstrumented
class TabloidLoadMoreListener implements View.OnClickListener {
    final TabloidListActivity activity;

    TabloidLoadMoreListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // isLoadingMore must be set before the request so the callback auto-scrolls and the scroll
        // listener holds the header.
        this.activity.isLoadingMore = true;
        this.activity.loadNextPage(this.activity.next);
        NBSEventTraceEngine.onClickEventExit();
    }
}
