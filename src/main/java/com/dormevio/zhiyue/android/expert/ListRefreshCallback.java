/*
 * Forwards a loaded list to the popup's onProvincesLoaded without touching any wheel.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class ListRefreshCallback implements QueryTask.QueryCallback {
    final BackgroundDimPopup owner;

    ListRefreshCallback(BackgroundDimPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int index) {
        onRefresh(ex, (ArrayList) result, index);
    }

    public void onRefresh(Exception ex, ArrayList<IdNameMeta> result, int index) {
        // The exception is dropped and a null result is passed on unchanged.
        // ThirdListLoadCallback, by contrast, swaps in an empty list.
        this.owner.onProvincesLoaded(result);
    }
}
