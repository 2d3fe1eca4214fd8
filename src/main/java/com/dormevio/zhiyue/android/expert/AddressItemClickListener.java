/*
 * Handles a tap on an address row in selection mode by making that row the only checked entry in
 * the manager's shared checked-state map. It then redraws the list so each radio button follows
 * that map, and passes the row's address to the manager's select listener when one is set.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.AddressDetailMeta;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddressItemClickListener implements View.OnClickListener {
    final AddressListManager.AddressAdapter adapter;
    final int position;
    final AddressDetailMeta addressMeta;

    AddressItemClickListener(AddressListManager.AddressAdapter addressAdapter, int i, AddressDetailMeta addressDetailMeta) {
        this.adapter = addressAdapter;
        this.position = i;
        this.addressMeta = addressDetailMeta;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clearing the map first means at most one position is marked, so the previously chosen
        // row's radio turns off on redraw.
        adapter.manager.checkedStates.clear();
        adapter.manager.checkedStates.put(Integer.valueOf(position), true);
        adapter.manager.adapter.notifyDataSetChanged();
        if (adapter.manager.selectListener != null) {
            adapter.manager.selectListener.onAddressSelected(addressMeta);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
