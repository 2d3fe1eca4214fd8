/*
 * Click handler that only enters and leaves the trace; ArticleItemBinder sets it on a video cover
 * without an mp4 so a reused view drops its earlier handler.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;

    NoOpClickListener(ArticleItemBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
