/*
 * Reacts to a sent comment on the comment screen: the comment list is refreshed, the activity's
 * change flag and comment count are raised when the message goes into the list, and the input bar
 * is then cleared.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

class CommentActionCallback implements CommentInputBar.EmoticonInputListener {
   final CommentActivity commentActivity;

   CommentActionCallback(CommentActivity activity) {
      this.commentActivity = activity;
   }

   @Override
   public void onSent(ActionMessage message, boolean putToList) {
      this.commentActivity.commentList.refresh();
      if(putToList) {
         this.commentActivity.commentsChanged = true;
         ++this.commentActivity.commentCount;
      }

      this.commentActivity.commentInputBar.reset();
   }
}
