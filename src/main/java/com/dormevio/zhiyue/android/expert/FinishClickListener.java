/*
 * Closes the host presenter's activity when the view is tapped, with the finish call placed
 * between the trace engine's enter and exit calls so the click is recorded.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishClickListener implements View.OnClickListener {
    final MeetCardPresenter host;

    FinishClickListener(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        host.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
