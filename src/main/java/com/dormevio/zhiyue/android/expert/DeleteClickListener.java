/*
 * Handles a tap on a row's delete button in edit mode by asking the adapter to show its
 * confirmation dialog for the address id captured at bind time.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteClickListener implements View.OnClickListener {
    final AddressListManager.AddressAdapter adapter;
    final String addressId;

    DeleteClickListener(AddressListManager.AddressAdapter addressAdapter, String str) {
        this.adapter = addressAdapter;
        this.addressId = str;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Nothing is removed yet; the request is sent only if the user confirms.
        adapter.confirmDelete(addressId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
