/*
 * Update button handler for the forced update dialog. It logs a "try update" event and starts a
 * manual download with the delta flag set. The value it stores as patchUrl is the url that
 * showForceUpdateDialog passed in.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UpdateNowListener implements ClickDialog.ClickListener {

    final UpdateController controller;
    final Activity activity;
    final String patchUrl;
    final String updateDesc;

    UpdateNowListener(UpdateController controller, Activity activity, String patchUrl, String updateDesc) {
        this.controller = controller;
        this.activity = activity;
        this.patchUrl = patchUrl;
        this.updateDesc = updateDesc;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Analytics.trackUpdateApp(activity,
                "try update");
        // autoUpdate false marks the download as user-started. deltaUpdate true is the only
        // difference from ForceUpdateListener's call.
        controller.startUpdate(patchUrl, updateDesc, false, true, activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
