/*
 * Handles first-page and reload results for CommentListController. An error shows a toast, and
 * network or HTTP errors leave hasMore true so that loading can be tried again. A null list shows
 * a no-more toast. An empty list hides the footer and clears the adapter. A non-empty list stores
 * the hot comments, replaces the adapter data, passes users to the listener and applies the
 * server's hasMore. Every path ends the pull refresh and closes the tracer section.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.exception.NetworkException;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.utils.Tracer;
import com.dormevio.zhiyue.android.view.action.CommentLoader;
import com.dormevio.zhiyue.android.view.activity.article.ArticleForumActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticleSecondHandActivity;

import java.util.List;

import org.apache.http.HttpException;

class CommentLoaderCallback implements CommentLoader.CommentLoadCallback {
    final CommentListController controller;

    CommentLoaderCallback(CommentListController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadingMore() {
        // Puts the list footer into its loading-more state.
        controller.listView.setLoadingMore();
    }

    @Override
    public void onCommentDataLoaded(List<ArticleComment> list, String next, boolean hasMore,
                                    List<GrabWinnerMeta> users, int total,List<ArticleComment> hort, Exception ex) {
        Tracer.beginTracer("ForumPostController_get_new_comment_data");
        if (ex != null) {
            ToastHelper.showErrorToast(controller.activity, ex);
            // Other exceptions leave hasMore at its current value.
            if ((ex instanceof NetworkException) || (ex instanceof HttpException))
                controller.setHasMore(true);
        } else {
            // A null list is treated as no more data, and the adapter keeps whatever it already
            // shows.
            if (list == null) {
                ToastHelper.showToastResource(controller.activity, R.string.no_more);
                controller.setHasMore(false);
            } else if (list.size() == 0) {
                // An empty result clears the adapter and hides the footer. The hot list still goes
                // to forum activities, but controller.hot is not updated.
                controller.listView.footerHolder.footerView.setVisibility(View.GONE);
                controller.setHasMore(false);
                controller.adapter.setData(list);
                if (controller.activity instanceof ArticleForumActivity
                        || controller.activity instanceof ArticleSecondHandActivity) {
                    ((ArticleForumActivity) controller.activity).setHotComments(hort);
                }
            } else {
                // Saved so that addComment and addFirstComment can send the same hot list again.
                controller.hot = hort;
                if (controller.activity instanceof ArticleForumActivity
                        || controller.activity instanceof ArticleSecondHandActivity) {
                    ((ArticleForumActivity) controller.activity).setHotComments(hort);
                }
                controller.adapter.setData(list);
                if (controller.listener != null) {
                    controller.listener.setList(users);
                }
                controller.setHasMore(hasMore);
            }
        }

        // Runs after every outcome so a pull-to-refresh gesture never stays stuck.
        controller.finishRefresh();
        Tracer.endTracer("ForumPostController_get_new_comment_data");
    }
}
