/*
 * Click handler for the header finish view of ModifyJobSummary that closes the activity without
 * saving, wrapping finish in NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final ModifyJobSummary activity;

    FinishClickListener(ModifyJobSummary modifyJobSummary) {
        activity = modifyJobSummary;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
