/*
 * Click handler for the later button of the optional update dialog. It records a "later" update
 * event in analytics, between the trace engine's enter and exit calls. It starts no download and
 * does not exit the app.
 */
package com.dormevio.zhiyue.android.view.update;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.analytics.Analytics;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissLaterListener implements ClickDialog.ClickListener {

    final UpdateController controller;
    final Activity activity;

    DismissLaterListener(UpdateController controller, Activity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Analytics.trackUpdateApp(activity,
                "later");
        NBSEventTraceEngine.onClickEventExit();
    }
}
