/*
 * A thin wrapper over CommentListController that fetches the first page of an item's comments.
 * Each call builds a new controller for the given item.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.action.CommentListController;

/**
 * Loads the first page of the comments of an article item, newest first (order 0) or earliest
 * first (order 1).
 */
public class ArticleCommentLoader {

    /**
     * The number of comments asked for per load.
     */
    static final int PAGE_SIZE = 20;

    final ZhiyueModel model;

    public ArticleCommentLoader(ZhiyueModel model) {
        this.model = model;
    }

    public void load(String itemId, boolean refresh, int order, CommentListController.CommentLoadCallback callback) {
        // The controller is built fresh on every call, so no state carries from one load to the
        // next; refresh and the callback pass through unchanged.
        new CommentListController(model, itemId).load(null, order, "", PAGE_SIZE, 0, refresh, callback);
    }
}
