/*
 * Holds only the commented article's id, fixed at construction and stored as given, null included.
 */
package com.dormevio.zhiyue.android.event;

/**
 * An article got a comment from the signed-in user.
 */
public class ArticleCommentedEvent {
    private final String articleId;

    public ArticleCommentedEvent(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleId() {
        return articleId;
    }
}
