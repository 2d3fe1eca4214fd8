/*
 * Narrows the comment list's listener and callback for an article screen: the callback routes the
 * list's onConfirm into onCommentDeleted, so an implementer writes only that one method.
 */
package com.dormevio.zhiyue.android.view.activity.article.detail;

import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListeners;

/**
 * What an article screen does for the comments of its list: reply to one, and hear that one was
 * deleted (the delete confirmed).
 */
public class ArticleCommentActions {

    public interface ArticleCommentListener extends CommentListeners.ArticleCommentListener {
    }

    public interface ArticleCommentCallback extends CommentListeners.ArticleCommentCallback {
        void onCommentDeleted();

        /**
         * An implementer that overrides onConfirm again would skip onCommentDeleted.
         */
        @Override
        default void onConfirm() {
            onCommentDeleted();
        }
    }
}
