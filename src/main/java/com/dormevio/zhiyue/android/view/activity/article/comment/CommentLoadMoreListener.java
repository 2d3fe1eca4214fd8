/*
 * Load-more hook called by the list: it fetches the next page only when no load-more and no pull
 * refresh is running, and returns whether it started one.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class CommentLoadMoreListener implements LoadMoreListView.LoadMoreListener {
    final ArticleCommentController controller;

    CommentLoadMoreListener(ArticleCommentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean loadMore() {
        if (!controller.listView.isLoadingMore() && !controller.listView.isRefreshing()) {
            controller.loadNextPage(controller.commentListController);
            return true;
        }
        return false;
    }
}
