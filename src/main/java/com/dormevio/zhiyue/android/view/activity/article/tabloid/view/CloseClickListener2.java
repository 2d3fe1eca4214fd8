/*
 * Click listener that closes the comment input bar's panel on the given
 * TabloidArticleDetailActivity, reporting the click to the NBS trace engine.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener2 implements View.OnClickListener {
    final TabloidArticleDetailActivity activity;

    CloseClickListener2(TabloidArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // commentInputBar is read when the click happens, so the bar must exist before the first
        // click.
        activity.commentInputBar.closePanel();
        NBSEventTraceEngine.onClickEventExit();
    }
}
