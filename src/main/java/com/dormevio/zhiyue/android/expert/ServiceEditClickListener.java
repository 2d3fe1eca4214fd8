/*
 * Handles a product's edit click, branching on the product's can_edit flag. When the flag is "1",
 * a confirm dialog built from the eidt_service_notice string is shown, and confirming it opens the
 * edit screen through ServiceEditConfirmListener. For any other value, an alert with one i_know
 * button is shown instead, and its listener takes no action.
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
class ServiceEditClickListener implements View.OnClickListener {
    final ProductMeta product;
    final ServiceProductPresenter controller;

    ServiceEditClickListener(ServiceProductPresenter controller, ProductMeta productMeta) {
        this.controller = controller;
        this.product = productMeta;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Uses the same gate as delete: only the exact string "1" leads to the edit screen.
        if (StringUtils.equals(this.product.getCan_edit(), "1")) {
            // The confirm listener keeps this click listener so it can later reach both the
            // product and the presenter.
            ClickDialog.showConfirm(this.controller.activity, this.controller.inflater, this.controller.activity.getString(R.string.eidt_service_notice), null, this.controller.activity.getString(R.string.eidt_service), true, new ServiceEditConfirmListener(this));
        } else {
            ClickDialog.show(this.controller.activity, this.controller.inflater, this.controller.activity.getString(R.string.eidt_service_alert), null, this.controller.activity.getString(R.string.i_know), false, true, new ServiceEditCancelListener(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
