/*
 * Routes the comment input's upload result to the forum screen.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;

/** A comment upload finished: on success the list shows it, else the server's message is shown. */
class ForumCommentPostedCallback implements CommentInputViewController.ActionCallback {
    final ArticleForumActivity activity;

    ForumCommentPostedCallback(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ActionMessage msg, boolean finished) {
        // Only finished decides success; msg is not read on that path.
        if (finished) {
            activity.onCommentPosted();
        } else if (msg != null && msg.getMessage() != null) {
            activity.showToast(msg.getMessage());
        } else {
            activity.showToast(R.string.articles_comment_failed);
        }
    }
}
