/*
 * Query callback that reacts to a list of id-name items: it reads which item the popup's province
 * wheel points at and asks the popup's repository for the brands under that item's id, handing the
 * answer to an IdNameCallback. The popup's selected area is cleared first on every result.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class ItemSelectCallback implements QueryTask.QueryCallback {
    final BackgroundDimPopup adapter;

    ItemSelectCallback(BackgroundDimPopup adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handle(Exception ex, Object result, int tag) {
        // The result must be an ArrayList of IdNameMeta or null; any other type fails the cast.
        @SuppressWarnings("unchecked")
        ArrayList<IdNameMeta> list = (ArrayList<IdNameMeta>) result;
        selectItem(ex, list, tag);
    }

    @Override
    public void onBegin() {
    }

    public void selectItem(Exception e, final ArrayList<IdNameMeta> list, int tag) {

        adapter.selectedArea = null;
        // Stops after clearing the selection when there is no list or the wheel index is past its
        // end, e.g. index 5 in a 5-item list.
        if (list == null || adapter.provinceWheel.getCurrentItem() >= list.size()) {
            return;
        }
        IdNameMeta data = list.get(adapter.provinceWheel.getCurrentItem());
        if (data != null) {
            String id = data.getId();
            adapter.repository.listBrands(id, new IdNameCallback(this));
        }
    }
}
