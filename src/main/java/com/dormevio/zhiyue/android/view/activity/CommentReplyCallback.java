/*
 * Turns a reply request from the comment list into reply state on the input bar and the activity,
 * with a shortened name in the prompt label.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListeners;
import com.dormevio.zhiyue.android.view.widget.CommentInputBar;

class CommentReplyCallback implements CommentListeners.ArticleCommentListener {
   final CommentActivity commentActivity;

   CommentReplyCallback(CommentActivity activity) {
      this.commentActivity = activity;
   }

   @Override
   public void onReply(String replyId, String replyName) {
      String shownName = replyName;
      // Names over ten characters are cut to their first ten plus "..": a 12-character name shows
      // as 10 characters and "..", while one of exactly 10 stays whole.
      if(shownName.length() > 10) {
         shownName = replyName.substring(0, 10) + "..";
      }

      this.commentActivity.commentInputBar.setReplyId(replyId);
      this.commentActivity.replyId = replyId;
      // The label reads "回复 name：" and is bundled with the activity's article ids and the reply
      // id.
      this.commentActivity.commentInputBar.setReplyInfo(CommentInputBar.ReplyInfo.create("回复 " + shownName + "：", this.commentActivity.articleId, replyId, this.commentActivity.articleItemId));
   }
}
