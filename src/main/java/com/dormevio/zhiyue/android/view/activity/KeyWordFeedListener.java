/*
 * Adapter callback that maps load-state changes to loading the first page and data-loaded events
 * to loading the next page, both on the keyword feed activity.
 */
package com.dormevio.zhiyue.android.view.activity;

import java.util.List;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

class KeyWordFeedListener implements PagedListAdapter.AdapterCallback {
    final KeyWordFeedActivity activity;

    KeyWordFeedListener(KeyWordFeedActivity keyWordFeedActivity) {
        this.activity = keyWordFeedActivity;
    }


    @Override
    public void onLoadStateChanged(boolean loading) {
        activity.loadFirstPage();
    }

    @Override
    public void onDataLoaded(List<Object> datas) {
        activity.loadNextPage();
    }
}
