/*
 * Query callback that fills the popup's area wheel with a loaded list. It picks the middle entry
 * both as the wheel position and as the popup's selected area.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class FirstListLoadCallback implements QueryTask.QueryCallback {
    final BackgroundDimPopup owner;

    FirstListLoadCallback(BackgroundDimPopup popup) {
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
        // A failed or null load is treated as an empty list, so the wheel gets an empty adapter
        // and the selection is cleared.
        if (ex != null || result == null) {
            result = new ArrayList<>();
        }
        this.owner.areaWheel.setViewAdapter(this.owner.new AddressWheelAdapter(this.owner.context, result));
        // Middle index by integer division: 5 items select index 2, 4 items index 2, and 0 items
        // index 0.
        this.owner.areaWheel.setCurrentItem(result.size() / 2);
        if (result.size() > 0) {
            this.owner.selectedArea = result.get(result.size() / 2);
            return;
        }
        this.owner.selectedArea = null;
    }
}
