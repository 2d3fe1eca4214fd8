/*
 * Passes item changes from the comment item helper to the activity's comment list, which is asked
 * to reload from the changed position.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.CommentItemHelper;

class CommentItemCallback implements CommentItemHelper.Callback {
   final CommentActivity commentActivity;

   CommentItemCallback(CommentActivity activity) {
      this.commentActivity = activity;
   }

   @Override
   public void onItemChanged(int position) {
      this.commentActivity.commentList.reloadFrom(position);
   }
}
