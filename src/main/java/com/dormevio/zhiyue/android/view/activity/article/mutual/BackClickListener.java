/*
 * Closes the owning MutualActivity when the bound view is clicked, with finish() placed between
 * the click tracer's enter and exit calls so the tracer records the whole click.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final MutualActivity activity;

    BackClickListener(MutualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View button) {
        NBSEventTraceEngine.onClickEventEnter(button, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
