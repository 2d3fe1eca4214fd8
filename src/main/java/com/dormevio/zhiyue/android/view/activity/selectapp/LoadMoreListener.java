/*
 * Installed by AppListLoader.setLoadMoreEnabled(true). It fetches the next page only when the
 * loader reports neither loading more nor refreshing, and returns whether it started a load.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.LoadMoreListener {
    final AppListLoader loader;

    LoadMoreHandler(AppListLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean onLoadMore() {
        boolean result = false;
        if (!loader.hasNoMoreData() && !loader.isRefreshing()) {
            loader.loadPage(false);
            result = true;
        }
        return result;
    }
}
