/*
 * Click handler that opens the service detail screen for one product. It passes the presenter's
 * activity, the presenter's provider meta and the product id.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.view.activity.serviceprovider.ServiceDetailInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceDetailClickListener implements View.OnClickListener {
    final ProductMeta product;
    final ServiceProductPresenter controller;

    ServiceDetailClickListener(ServiceProductPresenter controller, ProductMeta productMeta) {
        this.controller = controller;
        this.product = productMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // providerMeta is read from the presenter at click time, not at construction, so it
        // reflects whatever the presenter holds when the row is tapped.
        ServiceDetailInfoActivity.start(this.controller.activity, this.controller.providerMeta, this.product.getProduct_id());
        NBSEventTraceEngine.onClickEventExit();
    }
}
