/*
 * Last step of the Second chain. From the brand list it receives, the entry at the area wheel's
 * current position becomes the popup's selected area. The popup is reached through three owner
 * links.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class SecondDetailCallback implements QueryTask.QueryCallback {
    final SecondLookupCallback owner;

    SecondDetailCallback(SecondLookupCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int index) {
        onDetail(ex, (ArrayList) result, index);
    }

    public void onDetail(Exception ex, ArrayList<IdNameMeta> result, int index) {
        // A null list, an out-of-range position or a null entry leaves selectedArea as it is.
        // SecondSelectCallback cleared it to null at the start of the chain.
        if (result != null && this.owner.owner.owner.areaWheel.getCurrentItem() < result.size()) {
            IdNameMeta m = result.get(this.owner.owner.owner.areaWheel.getCurrentItem());
            if (m != null) {
                this.owner.owner.owner.selectedArea = m;
            }
        }
    }
}
