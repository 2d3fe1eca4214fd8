/*
 * Forwards a change to a row's default checkbox to the adapter, together with the address id
 * captured at bind time.
 */
package com.dormevio.zhiyue.android.expert;

import android.widget.CompoundButton;

class DefaultCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AddressListManager.AddressAdapter adapter;
    final String addressId;
    final AddressListManager.AddressViewHolder holder;

    DefaultCheckListener(AddressListManager.AddressAdapter addressAdapter, String str, AddressListManager.AddressViewHolder addressViewHolder) {
        this.adapter = addressAdapter;
        this.addressId = str;
        this.holder = addressViewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The holder's checkbox is passed along so the adapter can switch its clickable state
        // after the change.
        this.adapter.setDefaultAddress(this.addressId, isChecked, this.holder.defaultCheck);
    }
}
