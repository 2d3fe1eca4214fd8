/*
 * Holds the model and the article id so that callers pass only the paging settings. Each call to
 * load builds a new CommentLoadTask and starts it, and the results go to the given callback.
 */
package com.dormevio.zhiyue.android.view.loader;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.action.CommentLoadTask;

/**
 * Loads the comments of one video article page by page (see CommentLoadTask).
 */
public class CommentLoader {

    final ZhiyueModel zhiyueModel;
    final String articleId;

    public CommentLoader(ZhiyueModel zhiyueModel, String articleId) {
        this.zhiyueModel = zhiyueModel;
        this.articleId = articleId;
    }

    /**
     * The page after fromId (null for the first page), of author's comments when author is given.
     */
    public void load(String fromId, int order, String author, int pageSize, int entityType,
            CommentLoadTask.Callback callback) {
        // From here the task's last two settings are always false and 0L.
        new CommentLoadTask(zhiyueModel, articleId, fromId, order, author, pageSize, entityType, false, 0L,
                callback).execute();
    }
}
