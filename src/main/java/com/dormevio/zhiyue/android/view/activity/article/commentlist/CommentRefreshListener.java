/*
 * Pull-to-refresh handler installed by the controller's constructor. When no load is running it
 * marks the footer as no-more-data, then calls the supplied RefreshListener or, without one,
 * reloads the first page. If a load is already running, it ends the refresh gesture at once
 * instead of starting a second request.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.widget.ListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final CommentListController controller;
    final LoadMoreListView listView;
    final CommentListController.RefreshListener refreshListener;

    CommentRefreshListener(CommentListController controller, LoadMoreListView lv, CommentListController.RefreshListener listener) {
        this.controller = controller;
        this.listView = lv;
        this.refreshListener = listener;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!listView.isLoading()) {
            listView.setNoMoreData();
            if (refreshListener != null)
                this.refreshListener.onRefresh();
            else
                controller.reload();
        } else {
            // Closes the pull indicator, since no new request is issued.
            controller.finishRefresh();
        }
    }
}
