/*
 * Runs when the delete confirmation is accepted and asks the server API to delete the stored
 * address id.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteConfirmListener implements ClickDialog.ClickListener {
    final AddressListManager.AddressAdapter adapter;
    final String addressId;

    DeleteConfirmListener(AddressListManager.AddressAdapter addressAdapter, String str) {
        this.adapter = addressAdapter;
        this.addressId = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The outcome goes to a ProviderActionHandler built around this listener, not to code
        // here.
        adapter.manager.viewHelper.deleteAddress(addressId, new ProviderActionHandler(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
