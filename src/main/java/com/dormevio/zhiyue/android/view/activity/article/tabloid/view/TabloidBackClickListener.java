/*
 * Click handler that closes the tabloid list screen by finishing the activity it holds. The finish
 * call sits between the NBS trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TabloidBackClickListener implements View.OnClickListener {
    final TabloidListActivity activity;

    TabloidBackClickListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public void onClick(View v) {
        // Enter comes before finish and exit after it, so finish runs inside the traced click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
