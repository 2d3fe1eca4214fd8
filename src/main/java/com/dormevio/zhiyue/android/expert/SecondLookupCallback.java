/*
 * Middle step of the Second chain. It takes the entry at the city wheel's current position from
 * the sub-category list and requests its brands, which SecondDetailCallback turns into the
 * selected area.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class SecondLookupCallback implements QueryTask.QueryCallback {
    final SecondSelectCallback owner;

    SecondLookupCallback(SecondSelectCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int index) {
        onLookup(ex, (ArrayList) result, index);
    }

    public void onLookup(Exception ex, ArrayList<IdNameMeta> result, int index) {
        // The popup is reached through SecondSelectCallback's owner. A null list, a stale position
        // or a null entry ends the chain without a request.
        if (result != null && this.owner.owner.cityWheel.getCurrentItem() < result.size()) {
            IdNameMeta m = result.get(this.owner.owner.cityWheel.getCurrentItem());
            if (m != null) {
                this.owner.owner.repository.listBrands(m.getId(), new SecondDetailCallback(this));
            }
        }
    }
}
