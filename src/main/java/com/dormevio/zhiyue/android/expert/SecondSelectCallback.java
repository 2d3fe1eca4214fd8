/*
 * Starts the Second chain from a loaded list. It clears the popup's selected area, then requests
 * sub-categories for the entry at the province wheel's position.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class SecondSelectCallback implements QueryTask.QueryCallback {
    final BackgroundDimPopup owner;

    SecondSelectCallback(BackgroundDimPopup popup) {
        this.owner = popup;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int index) {
        onSelected(ex, (ArrayList) result, index);
    }

    public void onSelected(Exception ex, ArrayList<IdNameMeta> result, int index) {
        // Clearing first means that if any later step stops early, the popup ends with no selected
        // area rather than one from an earlier choice.
        this.owner.selectedArea = null;
        if (result != null && this.owner.provinceWheel.getCurrentItem() < result.size()) {
            IdNameMeta m = result.get(this.owner.provinceWheel.getCurrentItem());
            if (m != null) {
                // The new SecondLookupCallback holds this callback, so later steps find the popup
                // through owner.owner.
                this.owner.repository.listSubCategories(m.getId(), new SecondLookupCallback(this));
            }
        }
    }
}
