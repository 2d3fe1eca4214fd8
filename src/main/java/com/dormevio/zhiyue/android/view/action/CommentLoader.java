/*
 * Offers list screens a one-call way to fetch a comment page. loadComments starts a new
 * CommentLoadTask with the stored time and the flag fixed to false. It renames the task's start
 * and result calls to the CommentLoadCallback methods. Unlike CommentListController it keeps no
 * cursor, so the caller passes the next one itself.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * Loads the comments of one article page by page for the comment lists (see CommentLoadTask).
 * setCursor keeps a time: the pages loaded afterwards are of the comments up to that time.
 */
public class CommentLoader {

    public interface CommentLoadCallback {
        void onLoadingMore();

        void onCommentDataLoaded(List<ArticleComment> data, String next, boolean hasMore,
                List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e);
    }

    final ZhiyueModel zhiyueModel;
    final String itemId;
    /**
     * Zero until setCursor is called. It is the time handed to the task, not a page cursor.
     */
    long cursor;

    public CommentLoader(ZhiyueModel zhiyueModel, String itemId) {
        this.zhiyueModel = zhiyueModel;
        this.itemId = itemId;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    /**
     * The page after next (a comment cursor; null for the first page), of author's comments when
     * author is given.
     */
    public void loadComments(String next, int order, String author, int pageSize, int entityType,
            final CommentLoadCallback callback) {
        new CommentLoadTask(zhiyueModel, itemId, next, order, author, pageSize, entityType, false, cursor,
                new CommentLoadTask.Callback() {
                    @Override
                    public void onLoadStart() {
                        if (callback != null) {
                            callback.onLoadingMore();
                        }
                    }

                    @Override
                    public void onLoadResult(List<ArticleComment> data, String next, boolean hasMore,
                            List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e) {
                        // Errors are forwarded unchanged; with a null callback the page is fetched
                        // and dropped.
                        if (callback != null) {
                            callback.onCommentDataLoaded(data, next, hasMore, winners, total, hot, e);
                        }
                    }
                }).execute();
    }
}
