/*
 * On confirm, marks the activity's comments as changed and lowers its comment count by one.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListeners;

class CommentCountCallback implements CommentListeners.ArticleCommentCallback {
   final CommentActivity commentActivity;

   CommentCountCallback(CommentActivity activity) {
      this.commentActivity = activity;
   }

   @Override
   public void onConfirm() {
      this.commentActivity.commentsChanged = true;
      // The count never drops below zero: at 0 the decrement is skipped.
      if(this.commentActivity.commentCount > 0) {
         --this.commentActivity.commentCount;
      }

   }
}
