/*
 * When the edit dialog is confirmed, starts the product edit screen for the product held by the
 * edit click listener, using the presenter's activity.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceProductEditActivity;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceEditConfirmListener implements ClickDialog.ClickListener {
    final ServiceEditClickListener editListener;

    ServiceEditConfirmListener(ServiceEditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Both the activity and the product are read through the edit listener, which has held
        // them since it was constructed.
        ServiceProductEditActivity.start(this.editListener.controller.activity, this.editListener.product, 10);
        NBSEventTraceEngine.onClickEventExit();
    }
}
