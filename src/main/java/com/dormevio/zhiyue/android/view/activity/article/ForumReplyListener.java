/*
 * Points the forum screen's comment sender at the comment being replied to.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;
import com.dormevio.zhiyue.android.view.activity.article.commentlist.CommentListeners;

/**
 * Reply on a comment of the forum screen: the comment input turns to that comment, its hint naming
 * the writer (cut to 10 characters), and the next comment sent answers it.
 */
class ForumReplyListener implements CommentListeners.ArticleCommentListener {
    final ArticleForumActivity activity;

    ForumReplyListener(ArticleForumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReply(String commentId, String name) {
        // Without a sender the reply is ignored.
        if (activity.commentSender == null) {
            return;
        }
        // Names longer than 10 characters keep their first 10 plus "..", so a 12-character name
        // shows 10 characters then "..". A name of exactly 10 characters stays whole, and null
        // shows nothing.
        String shown = name == null ? "" : name.length() > 10 ? name.substring(0, 10) + ".." : name;
        // The target carries the hint text, the article id, the replied comment's id and the
        // article's item id.
        CommentInputViewController.CommentTarget target = new CommentInputViewController.CommentTarget(
                "回复 " + shown + "：", activity.article.getId(), commentId, activity.article.getItemId());
        // The target is set before beginReply, which receives the same object.
        activity.commentSender.setTarget(target);
        activity.commentSender.beginReply(target);
    }
}
