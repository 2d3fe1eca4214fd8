/*
 * Handles results of first-page comment requests and replaces the adapter rows. A null list shows
 * the no_more toast and leaves the current rows. An empty list clears the rows and hides the
 * footer. A non-empty list replaces the rows and applies hasMore. Errors show a toast, and network
 * or HTTP errors turn load-more on. Every result then closes any running pull refresh.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.view.action.CommentListController;

import java.util.List;

import org.apache.http.HttpException;

class NewCommentDataCallback implements CommentListController.CommentLoadCallback {
    final ArticleCommentController controller;

    NewCommentDataCallback(ArticleCommentController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoaded(List<ArticleComment> articleCommentList, String itemId, boolean hasMore,
                         List<GrabWinnerMeta> helpWinnerShowMetaList, final int count, List<ArticleComment> hot,
                         Exception e) {
        Tracer.beginTracer("HelpListController_get_new_comment_data");
        if (e != null) {
            ToastHelper.showErrorToast(controller.activity, e);
            if (e instanceof NetworkException || e instanceof HttpException) {
                // Turning hasMore on installs the load-more listener, so the user can try again by
                // scrolling to the footer.
                controller.setHasMore(true);
            }
        } else {
            // A null list is told apart from an empty one: null keeps whatever rows are shown,
            // while empty wipes them.
            if (articleCommentList == null) {
                ToastHelper.showToastResource(controller.activity, R.string.no_more);
                controller.setHasMore(false);
            } else if (articleCommentList.size() == 0) {
                controller.listView.footerHolder.footerView.setVisibility(View.GONE);
                controller.setHasMore(false);
                controller.commentAdapter.setData(articleCommentList);
            } else {
                controller.commentAdapter.setData(articleCommentList);
                controller.setHasMore(hasMore);
            }
        }
        controller.completeRefresh();
        Tracer.endTracer("HelpListController_get_new_comment_data");
    }

    @Override
    public void onLoading() {
        // First-page requests also put the footer into its loading-more state.
        controller.listView.setLoadingMore();
    }
}
