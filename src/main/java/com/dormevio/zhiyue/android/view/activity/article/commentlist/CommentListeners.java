/*
 * Callback types for a comment list: onConfirm runs after a comment is deleted, and onReply
 * receives an item id and title.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

public class CommentListeners {
    public interface ArticleCommentCallback {
        public void onConfirm();
    }

    public interface ArticleCommentListener {

        public void onReply(String itemId,String itemTitle);
    }
}
