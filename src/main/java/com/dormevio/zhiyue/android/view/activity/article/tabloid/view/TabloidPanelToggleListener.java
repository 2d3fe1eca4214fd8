/*
 * Click handler that closes the comment input bar's panel when it is showing and does nothing
 * otherwise; it never opens the panel.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabloidPanelToggleListener implements View.OnClickListener {
    final TabloidListActivity activity;

    TabloidPanelToggleListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The isShowing check means a click while the panel is hidden makes no closePanel call.
        if (this.activity.commentInputBar.isShowing()) {
            this.activity.commentInputBar.closePanel();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
