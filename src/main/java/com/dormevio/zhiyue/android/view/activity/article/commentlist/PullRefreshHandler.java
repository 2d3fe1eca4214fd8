/*
 * Handles a pull to refresh on the comment list. While a page is still loading, the pull is ended
 * at once. Otherwise the list is set to no more data, and the given refresh callback runs, or
 * controller.reload when none was given.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshHandler implements PullToRefreshBase.OnRefreshListener<ListView> {
   final CommentListController controller;
   final CommentListController.RefreshListener refreshCallback;

   PullRefreshHandler(CommentListController controller, CommentListController.RefreshListener refreshCallback) {
      this.controller = controller;
      this.refreshCallback = refreshCallback;
   }

   @Override
   public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      if (!controller.listView.isLoadingMore()) {
         controller.listView.setNoMoreData();
         if (refreshCallback != null) {
            refreshCallback.onRefresh();
         } else {
            controller.reload();
         }
      } else {
         controller.finishRefresh();
      }
   }
}
