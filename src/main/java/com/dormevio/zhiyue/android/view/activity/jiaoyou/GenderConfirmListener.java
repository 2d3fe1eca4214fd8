/*
 * Confirm-button listener for the gender dialog. It reaches through the owning GenderClickListener
 * to that activity's presenter and calls submit(), between the trace enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GenderConfirmListener implements ClickDialog.ClickListener {
    final GenderClickListener clickListener;

    GenderConfirmListener(GenderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.clickListener.activity.presenter.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
