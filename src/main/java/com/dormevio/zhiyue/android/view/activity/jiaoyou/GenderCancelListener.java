/*
 * ClickDialog listener for the cancel button of the gender confirm dialog. Apart from the paired
 * trace enter and exit calls it does nothing, so cancelling leaves the profile unsubmitted.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GenderCancelListener implements ClickDialog.ClickListener {
    final GenderClickListener clickListener;

    GenderCancelListener(GenderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
