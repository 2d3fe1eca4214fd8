/*
 * Listener for the single button of the delete alert. Its onClick only records the trace enter and
 * exit and takes no other action.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceDeleteDialogListener implements ClickDialog.ClickListener {
    final ServiceDeleteClickListener deleteListener;

    ServiceDeleteDialogListener(ServiceDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
