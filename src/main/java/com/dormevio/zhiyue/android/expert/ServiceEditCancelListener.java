/*
 * Listener for the single button of the edit alert. Its onClick only records the trace enter and
 * exit and does nothing further.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceEditCancelListener implements ClickDialog.ClickListener {
    final ServiceEditClickListener editListener;

    ServiceEditCancelListener(ServiceEditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
