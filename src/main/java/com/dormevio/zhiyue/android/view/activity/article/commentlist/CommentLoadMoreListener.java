/*
 * Load-more hook installed by CommentListController while hasMore is true. It requests the next
 * page through loadPage only when the list is neither loading nor refreshing, and returns whether
 * a request was started.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentLoadMoreListener implements LoadMoreListView.LoadMoreListener {
    final CommentListController controller;

    CommentLoadMoreListener(CommentListController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onLoadMore() {
        if (!controller.listView.isLoading() && !controller.listView.isRefreshing()) {
            controller.loadPage(controller.commentLoader);
            return true;
        }
        return false;
    }
}
