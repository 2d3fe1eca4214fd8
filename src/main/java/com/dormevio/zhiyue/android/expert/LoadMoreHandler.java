/*
 * Starts loading the next page when the list asks for more. It returns true only when it started a
 * query, and starts nothing while a load-more or refresh is already running.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreHandler implements LoadMoreListView.LoadMoreListener {
    
    final UserActivityPresenter presenter;

    LoadMoreHandler(UserActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onLoadMore() {
        if (!presenter.isLoadingMore() && !presenter.isRefreshing()) {
            presenter.loadActivities(presenter.userId, presenter.type, false, false);
            return true;
        }
        return false;
    }
}
