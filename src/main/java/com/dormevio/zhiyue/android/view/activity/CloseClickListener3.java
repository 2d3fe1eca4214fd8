/*
 * Closes the InformActivity it was built with when the view is tapped. The finish call sits
 * between the NBS trace engine's click enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener3 implements View.OnClickListener {
    final InformActivity activity;

    CloseClickListener3(InformActivity informActivity) {
        this.activity = informActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
