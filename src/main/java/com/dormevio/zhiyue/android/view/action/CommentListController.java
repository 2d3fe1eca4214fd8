/*
 * Wraps CommentLoadTask for a screen that keeps its own paging state. Each load starts a new task
 * with the current timestamp and forwards the task's start and result to the caller's callback. It
 * also remembers the cursor of the last page that loaded without error, so the screen can ask for
 * the page after it. Either callback may be null.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.model.meta.grab.GrabWinnerMeta;

import java.util.List;

/**
 * Loads the comments of one article page by page for the article's comment screen (see
 * CommentLoadTask); updateTimestamp keeps a time: the pages loaded afterwards are of the comments
 * up to that time.
 */
public class CommentListController {

    public interface CommentLoadCallback {
        void onLoading();

        void onLoaded(List<ArticleComment> data, String next, boolean hasMore,
                List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e);
    }

    final ZhiyueModel zhiyueModel;
    final String itemId;
    /**
     * Zero until updateTimestamp is called. It is read when load builds a task, so a change made
     * later does not affect a page already loading.
     */
    long timestamp;
    /** The cursor of the next page, as the last page gave it ("-1" after the last page). */
    String nextId;

    public String getNextId() {
        return nextId;
    }

    public CommentListController(ZhiyueModel zhiyueModel, String itemId) {
        this.zhiyueModel = zhiyueModel;
        this.itemId = itemId;
    }

    public void updateTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void load(String next, int order, String author, int pageSize, int entityType, boolean flag,
            final CommentLoadCallback callback) {
        new CommentLoadTask(zhiyueModel, itemId, next, order, author, pageSize, entityType, flag, timestamp,
                new CommentLoadTask.Callback() {
                    @Override
                    public void onLoadStart() {
                        if (callback != null) {
                            callback.onLoading();
                        }
                    }

                    @Override
                    public void onLoadResult(List<ArticleComment> data, String next, boolean hasMore,
                            List<GrabWinnerMeta> winners, int total, List<ArticleComment> hot, Exception e) {
                        // A failed page leaves nextId at the previous cursor, so a retry with
                        // getNextId() asks for the same page again.
                        if (e == null) {
                            nextId = next;
                        }
                        if (callback != null) {
                            callback.onLoaded(data, next, hasMore, winners, total, hot, e);
                        }
                    }
                }).execute();
    }
}
