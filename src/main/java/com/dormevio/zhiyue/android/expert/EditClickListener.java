/*
 * In edit mode, a tap on a row's address area passes that row's address object to the adapter's
 * openEditor, which calls into AddrCreateActivity with the manager's context.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EditClickListener implements View.OnClickListener {
    final AddressListManager.AddressAdapter adapter;
    final AddressDetailMeta addressMeta;

    EditClickListener(AddressListManager.AddressAdapter addressAdapter, AddressDetailMeta addressDetailMeta) {
        this.adapter = addressAdapter;
        this.addressMeta = addressDetailMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The address object was captured when the row was last bound, so it is the entry shown in
        // that row.
        this.adapter.openEditor(this.addressMeta);
        NBSEventTraceEngine.onClickEventExit();
    }
}
