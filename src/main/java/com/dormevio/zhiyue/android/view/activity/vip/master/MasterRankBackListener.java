/*
 * Closes MasterRankActivity when its back button is tapped, running finish() between the
 * NBSEventTraceEngine click enter and exit calls so that the tap is traced.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MasterRankBackListener implements View.OnClickListener {
    final MasterRankActivity activity;

    MasterRankBackListener(MasterRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
