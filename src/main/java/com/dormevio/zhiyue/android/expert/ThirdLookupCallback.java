/*
 * Final step of the Third chain. The sub-category list requested by ThirdSelectCallback goes
 * straight to the popup's onCitiesLoaded.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.ArrayList;

class ThirdLookupCallback implements QueryTask.QueryCallback {
    final ThirdSelectCallback owner;

    ThirdLookupCallback(ThirdSelectCallback callback) {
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
        // The exception is dropped and a null result is forwarded as is.
        this.owner.owner.onCitiesLoaded(result);
    }
}
