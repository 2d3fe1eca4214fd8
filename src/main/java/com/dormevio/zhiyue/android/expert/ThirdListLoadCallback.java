/*
 * Fills the popup's province wheel with a loaded list, positions it on the middle entry, then
 * passes the list to onProvincesLoaded.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class ThirdListLoadCallback implements QueryTask.QueryCallback {
    final BackgroundDimPopup owner;

    ThirdListLoadCallback(BackgroundDimPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int index) {
        onLoaded(ex, (ArrayList) result, index);
    }

    public void onLoaded(Exception ex, ArrayList<IdNameMeta> result, int index) {
        // Failure or null becomes an empty list, so the adapter gets a list and the wheel is set
        // to index 0.
        if (ex != null || result == null) {
            result = new ArrayList<>();
        }
        this.owner.provinceWheel.setViewAdapter(this.owner.new AddressWheelAdapter(this.owner.context, result));
        this.owner.provinceWheel.setCurrentItem(result.size() / 2);
        // The wheel position is set before this call, so anything that then reads
        // provinceWheel.getCurrentItem() sees the middle entry.
        this.owner.onProvincesLoaded(result);
    }
}
