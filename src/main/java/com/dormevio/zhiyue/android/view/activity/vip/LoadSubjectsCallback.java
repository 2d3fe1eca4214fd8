package com.dormevio.zhiyue.android.view.activity.vip;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

/**
 * The user's topics came back: the list shows them (or the empty view); more pages wait while
 * the last page brought items. A failed first page shows the retry view.
 */
class LoadSubjectsCallback implements QueryTask.QueryCallback<ItemTypeMetas> {
    final OtherProfileSubjectsActivity activity;

    LoadSubjectsCallback(OtherProfileSubjectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
        activity.loadFailHelper.setVisibility(View.GONE, true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handle(Exception e, ItemTypeMetas result, int count) {
        activity.adapter.stopLoading();
        if (e != null || result == null) {
            if (activity.adapter.getData().isEmpty()) {
                activity.loadFailHelper.setVisibility(View.VISIBLE, false);
            } else {
                activity.notice(e != null && e.getMessage() != null ? e.getMessage() : "加载失败");
            }
            return;
        }
        activity.loadFailHelper.setVisibility(View.GONE, false);
        activity.adapter.setData(result.getItems());
        activity.adapter.setHasMore(count > 0 && result.getLongNext() > 0);
        activity.showEmptyView(activity.adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
