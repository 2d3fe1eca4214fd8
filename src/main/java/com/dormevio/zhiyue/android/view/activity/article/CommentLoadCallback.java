/*
 * Moves the question screen's comment list between its loading and idle states and fills it with
 * each loaded page. onLoading sets state 1. onLoaded always sets state 0 first, then either shows
 * the error or hands the rows on and updates the stored comment count.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.CommentListController;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;
import java.util.List;

/**
 * The answers of the question came: they fill the list and the question's answer count follows the total.
 */
class CommentLoadCallback implements CommentListController.CommentLoadCallback {
    final ArticleQuestionAnswersActivity activity;

    CommentLoadCallback(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoading() {
        activity.commentListController.setLoadState(1);
    }

    @Override
    public void onLoaded(List<ArticleComment> data, String next, boolean hasMore, List<GrabWinnerMeta> winners,
                         int total, List<ArticleComment> hot, Exception e) {
        // Cleared before the error check, so a failed load does not leave the list in its loading
        // state.
        activity.commentListController.setLoadState(0);
        if (e != null) {
            ToastHelper.showErrorToast(activity, e);
            return;
        }
        // Load-more is offered only when hasMore is true and next is not "-1"; hasMore true with
        // next "-1" offers none.
        activity.commentListController.showComments(data, hasMore && !"-1".equals(next));
        // A negative total, or no stat object yet, keeps the old count.
        if (activity.articleStat != null && total >= 0) {
            activity.articleStat.setCommentCount(total);
        }
    }
}
