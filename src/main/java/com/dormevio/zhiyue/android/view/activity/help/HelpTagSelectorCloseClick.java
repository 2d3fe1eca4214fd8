/*
 * Closes the tag selector on click by calling finish on it. No result is set here, and the
 * click-trace enter and exit calls bracket the work.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpTagSelectorCloseClick implements View.OnClickListener {
    final HelpTagSelectorActivity activity;

    HelpTagSelectorCloseClick(HelpTagSelectorActivity helpTagSelectorActivity) {
        this.activity = helpTagSelectorActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
