/*
 * Save button handler for MyRedPackageCreateActivity: it calls save only when validateInput
 * returns true, and wraps the work in click trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CreateSaveClickListener implements View.OnClickListener {
    final MyRedPackageCreateActivity activity;

    CreateSaveClickListener(MyRedPackageCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is submitted when validation fails.
        if(activity.validateInput()) {
            activity.save();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
