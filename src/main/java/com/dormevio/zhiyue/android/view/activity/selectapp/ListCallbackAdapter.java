/*
 * Passes AppListLoader results to the activity's adapter and toast.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.selectApp.SelectAppMeta;

class ListCallbackAdapter implements AppListLoader.ListCallback {
    final SelectAppListActivity activity;

    ListCallbackAdapter(SelectAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(SelectAppMeta appMeta, boolean hasMore) {
        // Each call replaces the adapter's data with the whole accumulated list, not only the
        // newest page. A null info block means there is no recommended first row. hasMore is not
        // used here.
        activity.adapter.setData(appMeta.getItems(), appMeta.getInfo() != null ? appMeta.getInfo().getRecommendApp() : null);
    }

    @Override
    public void onFail(String err) {
        // The message reads as the generic failure text, a colon, then err.
        activity.showToast(activity.getString(R.string.action_fail) + ":" + err);
    }
}
