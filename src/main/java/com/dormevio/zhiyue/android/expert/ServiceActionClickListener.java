/*
 * Click handler bound to a single product. It asks the presenter to toggle that product's
 * suspended state and passes the clicked view along.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceActionClickListener implements View.OnClickListener {
    final ProductMeta product;
    final ServiceProductPresenter controller;

    ServiceActionClickListener(ServiceProductPresenter controller, ProductMeta productMeta) {
        this.controller = controller;
        this.product = productMeta;
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls wrap the presenter call, so the click is
        // recorded around it.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.controller.toggleSuspend(this.product, view);
        NBSEventTraceEngine.onClickEventExit();
    }
}
