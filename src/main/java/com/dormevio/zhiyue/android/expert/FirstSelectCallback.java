/*
 * Handles a loaded list by taking the entry at the province wheel's current position and
 * requesting its sub-categories. FirstLookupCallback then forwards that result to the popup.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class FirstSelectCallback implements QueryTask.QueryCallback {
    final BackgroundDimPopup owner;

    FirstSelectCallback(BackgroundDimPopup popup) {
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
        // The wheel position is checked against the list size, so a position past the end requests
        // nothing. A null list or a null entry also ends the chain here.
        if (result != null && this.owner.provinceWheel.getCurrentItem() < result.size()) {
            IdNameMeta m = result.get(this.owner.provinceWheel.getCurrentItem());
            if (m != null) {
                this.owner.repository.listSubCategories(m.getId(), new FirstLookupCallback(this));
            }
        }
    }
}
