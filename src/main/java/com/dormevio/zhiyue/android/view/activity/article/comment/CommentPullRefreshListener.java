/*
 * Pull-to-refresh hook for the comment list. If no load-more is in progress, it puts the footer in
 * the no-more state and then lets the screen's RefreshCallback reload, or falls back to
 * controller.reload when no callback was given. While a load-more is running, the pull starts no
 * fetch and its indicator is closed at once.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.widget.ListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentPullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ArticleCommentController controller;
    final LoadMoreListView listView;
    final ArticleCommentController.RefreshCallback refreshCallback;

    CommentPullRefreshListener(ArticleCommentController controller, LoadMoreListView listView,
                               ArticleCommentController.RefreshCallback refreshCallback) {
        this.controller = controller;
        this.listView = listView;
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!listView.isLoadingMore()) {
            listView.setNoMoreData();
            if (refreshCallback != null) {
                refreshCallback.onRefresh();
            } else {
                controller.reload();
            }
        } else {
            controller.completeRefresh();
        }
    }
}
