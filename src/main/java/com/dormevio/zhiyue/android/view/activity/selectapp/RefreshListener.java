/*
 * Reacts to pull-to-refresh. It reloads the list from the first page, unless the loader reports
 * loading more; in that case it only ends the refresh indicator through destroy.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final AppListLoader loader;

    RefreshListener(AppListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!loader.hasNoMoreData()) {
            loader.loadPage(true);
        } else {
            loader.destroy();
        }
    }
}
