/*
 * Click handler bound to a single product. It passes that product to the presenter's share method
 * and does nothing else.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceDeleteRequestListener implements View.OnClickListener {
    final ProductMeta product;
    final ServiceProductPresenter controller;

    ServiceDeleteRequestListener(ServiceProductPresenter controller, ProductMeta productMeta) {
        this.controller = controller;
        this.product = productMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The product is fixed at construction, so each row needs its own listener instance.
        this.controller.share(this.product);
        NBSEventTraceEngine.onClickEventExit();
    }
}
