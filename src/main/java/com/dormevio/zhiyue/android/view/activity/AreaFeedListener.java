package com.dormevio.zhiyue.android.view.activity;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/**
 * Forwards paged list events to the area keyword feed activity; the loaded list itself is unused.
 */
class AreaFeedListener implements PagedListAdapter.AdapterCallback {
    final AreaKeyWordFeedActivity activity;

    AreaFeedListener(AreaKeyWordFeedActivity areaKeyWordFeedActivity) {
        this.activity = areaKeyWordFeedActivity;
    }

    @Override
    public void onLoaded(List<Object> items) {
        this.activity.onDataLoaded();
    }

    @Override
    public void onRefresh(boolean reload) {
        // The flag argument is ignored; every first-page request triggers loadMore, which loads the
        // first page.
        this.activity.loadMore();
    }
}
