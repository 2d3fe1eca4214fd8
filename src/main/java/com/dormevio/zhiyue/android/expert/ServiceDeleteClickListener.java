/*
 * Handles a product's delete click, branching on the product's can_edit flag. When the flag is
 * "1", the presenter's delete confirmation runs. Otherwise a dialog built from the
 * delete_service_alert string is shown with a single i_know button.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ServiceDeleteClickListener implements View.OnClickListener {
    final ProductMeta product;
    final ServiceProductPresenter controller;

    ServiceDeleteClickListener(ServiceProductPresenter controller, ProductMeta productMeta) {
        this.controller = controller;
        this.product = productMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The flag is compared as a string, and only the exact value "1" leads to the presenter's
        // confirmation.
        if (StringUtils.equals(this.product.getCan_edit(), "1")) {
            this.controller.confirmDelete(this.product);
        } else {
            // The dialog's listener is built around this click listener.
            ClickDialog.show(this.controller.activity, this.controller.inflater, this.controller.activity.getString(R.string.delete_service_alert), null, this.controller.activity.getString(R.string.i_know), false, true, new ServiceDeleteDialogListener(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
