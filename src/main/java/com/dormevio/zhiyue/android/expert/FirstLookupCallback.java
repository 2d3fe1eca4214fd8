/*
 * Second step of the chain begun by FirstSelectCallback. The sub-category list it receives goes
 * straight to the popup, two owners up.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class FirstLookupCallback implements QueryTask.QueryCallback {
    final FirstSelectCallback owner;

    FirstLookupCallback(FirstSelectCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception ex, Object result, int index) {
        onLoaded(ex, (ArrayList) result, index);
    }

    public void onLoaded(Exception ex, ArrayList<IdNameMeta> result, int index) {
        // The exception is ignored and the result goes through as is, so onCitiesLoaded may
        // receive null.
        this.owner.owner.onCitiesLoaded(result);
    }
}
