/*
 * Handles results of next-page comment requests. Non-empty pages are appended to the adapter and
 * set hasMore. Network and HTTP errors show a toast and keep load-more on so the user can retry.
 * After each result the pull indicator is closed, and an empty page that still reports more data
 * is chained into another request from the controller's next id.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.view.action.CommentListController;

import java.util.List;

import org.apache.http.HttpException;

class MoreCommentDataCallback implements CommentListController.CommentLoadCallback {
    final ArticleCommentController controller;

    MoreCommentDataCallback(ArticleCommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<ArticleComment> articleCommentList, String itemId, boolean hasMore,
                         List<GrabWinnerMeta> helpWinnerShowMetaList, final int count, List<ArticleComment> hot,
                         Exception e) {
        Tracer.beginTracer("HelpListController_get_more_comment_data");
        if (e != null) {
            ToastHelper.showErrorToast(controller.activity, e);
            // Other error types show the toast but leave hasMore as it was.
            if (e instanceof NetworkException || e instanceof HttpException) {
                controller.setHasMore(true);
            }
        } else {
            // An empty page that reports more data changes nothing here; the request at the end of
            // the method follows it.
            if (articleCommentList == null || articleCommentList.size() == 0) {
                if (!hasMore) {
                    controller.setHasMore(false);
                }
            } else {
                controller.commentAdapter.addComments(articleCommentList);
                controller.setHasMore(hasMore);
            }
        }
        controller.completeRefresh();
        Tracer.endTracer("HelpListController_get_more_comment_data");
        // This condition does not look at e, so it also fires after an error with no rows and
        // hasMore true. Successive empty pages keep chaining through this same callback until rows
        // arrive or the next id becomes "-1".
        if ((articleCommentList == null || articleCommentList.size() == 0) && hasMore
                && !"-1".equals(controller.commentListController.getNextId())) {
            controller.commentListController.load(controller.commentListController.getNextId(), 0, controller.author,
                    controller.pageSize, controller.entityType, true, controller.morePageCallback);
        }
    }

    @Override
    public void onLoading() {
        // Shows the footer's loading state while a next page is fetched.
        controller.listView.setLoadingMore();
    }
}
