/*
 * Closes MasterListActivity when its back button is tapped, running finish() between the
 * NBSEventTraceEngine click enter and exit calls so that the tap is traced.
 */
package com.dormevio.zhiyue.android.view.activity.vip.master;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MasterListBackListener implements View.OnClickListener {
    final MasterListActivity activity;

    MasterListBackListener(MasterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
