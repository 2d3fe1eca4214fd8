/*
 * An empty holder for the Listener type that comment screens implement; it does nothing else.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * Helper of a screen's article comments; screens listen to it through Listener, which has no
 * events of its own yet (CommentActivity's listener is empty).
 */
public class ArticleCommentHelper {

    public interface Listener {
    }
}
