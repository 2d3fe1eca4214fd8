/*
 * Holds a reference to the comment activity for the article comment helper and overrides no
 * listener methods of its own.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.ArticleCommentHelper;

class CommentHelperListener implements ArticleCommentHelper.Listener {
   final CommentActivity commentActivity;

   CommentHelperListener(CommentActivity activity) {
      this.commentActivity = activity;
   }

   
}
