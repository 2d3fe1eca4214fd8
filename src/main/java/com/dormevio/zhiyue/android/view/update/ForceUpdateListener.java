/*
 * Update button handler for the optional dialog built by showUpdateDialog. It logs a "try update"
 * event, then asks the controller to download the url it was given.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ForceUpdateListener implements ClickDialog.ClickListener {

    final UpdateController controller;
    final Activity activity;
    final String patchUrl;
    final String updateDesc;

    ForceUpdateListener(UpdateController controller, Activity activity, String patchUrl, String updateDesc) {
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
        // Both flags are false, so this is a manual, non-delta download. The value held in
        // patchUrl is the plain url that showUpdateDialog passed in.
        controller.startUpdate(patchUrl, updateDesc, false, false, activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
