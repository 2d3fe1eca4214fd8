/*
 * Exit button handler for the forced update dialog. After logging "later", it exits the app
 * through the controller's application, so turning down a forced update closes the app.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LaterListener implements ClickDialog.ClickListener {

    final UpdateController controller;
    final Activity activity;

    LaterListener(UpdateController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Analytics.trackUpdateApp(activity,
                "later");
        // The app exit runs before the trace exit call at the end of the click.
        controller.application.exitApp(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
