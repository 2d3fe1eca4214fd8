/*
 * Dialog listener for a confirmed delete. It sends a delete request for its product's id through
 * the presenter's product API, and a ServiceDeleteResultCallback handles the outcome.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceDeleteConfirmListener implements ClickDialog.ClickListener {
    final ProductMeta product;
    final ServiceProductPresenter controller;

    ServiceDeleteConfirmListener(ServiceProductPresenter controller, ProductMeta productMeta) {
        this.controller = controller;
        this.product = productMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The callback receives this listener and reaches the presenter through its controller
        // field to show and hide progress, reload the list and show toasts.
        this.controller.productApi.deleteServiceProduct(this.product.getProduct_id(), new ServiceDeleteResultCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
