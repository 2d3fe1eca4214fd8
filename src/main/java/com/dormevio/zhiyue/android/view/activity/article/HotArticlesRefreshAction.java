/*
 * Connects the paged list's refresh callback to the hot articles screen, so every refresh,
 * whatever its reload flag, runs the activity's single load method.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

/** The list's first page, on opening and on a pull-down: the hot articles from the top. */
class HotArticlesRefreshAction implements PagedListAdapter.AdapterCallback {
    final HotArticlesActivity activity;

    HotArticlesRefreshAction(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean reload) {
        activity.load();
    }
}
