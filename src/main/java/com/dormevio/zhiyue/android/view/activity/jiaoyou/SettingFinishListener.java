/*
 * Close-button handler for the settings screen. It finishes the held JiaoYouSettingActivity, with
 * the call wrapped in the trace engine's enter and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SettingFinishListener implements View.OnClickListener {
    final JiaoYouSettingActivity activity;

    SettingFinishListener(JiaoYouSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
