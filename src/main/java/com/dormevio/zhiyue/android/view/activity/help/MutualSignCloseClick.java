/*
 * Closes the mutual-sign screen on click by calling finish without setResult. The caller therefore
 * sees the activity's default canceled result unless a result was set earlier.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MutualSignCloseClick implements View.OnClickListener {
    final MutualSignActivity activity;

    MutualSignCloseClick(MutualSignActivity mutualSignActivity) {
        this.activity = mutualSignActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
