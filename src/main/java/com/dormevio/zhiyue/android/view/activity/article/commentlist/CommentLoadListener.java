/*
 * Applies each page of comments loaded for a CommentListController. An error shows a toast, and an
 * empty page ends paging. A non-empty page updates the hot comments, the adapter's list and the
 * winner list. Network and HTTP errors mark more data as available, while other errors leave
 * paging as it was. Every outcome ends with controller.finishRefresh.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.view.action.CommentLoadTask;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumNewActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

import java.util.List;

import org.apache.http.HttpException;

class CommentLoadListener implements CommentLoadTask.CommentLoadCallback {
   final CommentListController controller;

   CommentLoadListener(CommentListController controller) {
      this.controller = controller;
   }

   @Override
   public void onCommentDataLoaded(List<ArticleComment> data, String itemId, boolean hasNext, List<GrabWinnerMeta> winnerList, int commentTotal, List<ArticleComment> hot, Exception e) {
      Tracer.beginTracer("ForumPostController_get_more_comment_data");
      if (e != null) {
         ToastHelper.showErrorToast(controller.activity, e);
         if ((e instanceof NetworkException) || (e instanceof HttpException)) {
            controller.setHasMore(true);
         }
      } else if ((data == null) || (data.size() == 0)) {
            controller.setHasMore(false);
      } else {
         controller.hot = hot;
         if (controller.activity instanceof ArticleForumActivity || controller.activity instanceof ArticleSecondHandActivity)
            ((ArticleForumActivity) controller.activity).setHotComments(hot);

         // On the new forum activity with fromGrab set, this page replaces the list and the flag
         // is cleared, so only that one load replaces and later pages append.
         if (controller.activity instanceof ArticleForumNewActivity && controller.fromGrab) {
            controller.adapter.setData(data);
            controller.fromGrab = false;
         } else {
            controller.adapter.appendComments(data);
         }

         if (controller.listener != null) {
            controller.listener.setList(winnerList);
         }
         controller.setHasMore(hasNext);
      }

      controller.finishRefresh();
      Tracer.endTracer("ForumPostController_get_more_comment_data");
   }

   @Override
   public void onLoadingMore() {
      // Puts the list into its loading-more state while the task runs.
      controller.listView.setLoadingMore();
   }
}
