/*
 * Closes SquareLocationSelectActivity when the attached view is clicked, with finish placed
 * between paired NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
    final SquareLocationSelectActivity activity;

    CloseClickListener(SquareLocationSelectActivity squareLocationSelectActivity) {
        this.activity = squareLocationSelectActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
