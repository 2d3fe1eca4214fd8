/*
 * Handles pull-to-refresh on the activity list. While a load-more is running, it ends the refresh
 * at once instead of starting a second query. Otherwise it reloads the first page with the cache
 * cleared and also reloads the user's profile.
 */
package com.dormevio.zhiyue.android.expert;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class UserRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    
    final UserActivityPresenter presenter;
    final String userId;

    UserRefreshListener(UserActivityPresenter presenter, String userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!presenter.isLoadingMore()) {
            presenter.refreshActivities(true);
            presenter.loadUserInfo(userId);
        } else {
            presenter.finishRefresh();
        }
    }
}
