/*
 * Click handler for the exact-push screen's back button that closes the activity, with the finish
 * call bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.job;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 返回监听
 */
@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final ExactPushActivity activity;

    BackClickListener(ExactPushActivity exactPushActivity) {
        activity = exactPushActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
