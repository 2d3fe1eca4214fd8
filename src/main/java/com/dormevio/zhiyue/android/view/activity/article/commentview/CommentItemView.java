/*
 * Gives the comment row its own names for the article screen's comment listener and callback; both
 * are empty and inherit every method from ArticleCommentActions.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentview;

import com.dormevio.zhiyue.android.view.activity.article.detail.ArticleCommentActions;

/**
 * A comment row of an article screen, as its screen hears it: a reply asked for, a comment
 * deleted.
 */
public class CommentItemView {

    public interface ArticleCommentListener extends ArticleCommentActions.ArticleCommentListener {
    }

    public interface ArticleCommentCallback extends ArticleCommentActions.ArticleCommentCallback {
    }
}
