/*
 * Runs after a comment has been posted from the comment screen. It updates the video's comment
 * count and the open comment list, then hides the comment input layout.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.ArticleStatBvo;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;

/**
 * 切换评论页监听器
 *
 */
class VideoCommentCallback implements VideoCommentActivity.OnCommentPostedListener {
    final VideoDetailActivity activity;

    VideoCommentCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommentPosted(ArticleComment articleComment,
                               boolean isNewCreated) {
        // Only a newly created comment raises the count and reaches the list. Any other result
        // only hides the layout. For example, a stat of 4 becomes 5, and the view shows "5".
        if (isNewCreated) {
            ArticleStatBvo stat = activity.articleBvo.getStat();
            int comments = stat.getComments() + 1;
            stat.setComments(comments);
            activity.commentCountView.setText(String.valueOf(comments));
            // footerHelper is built lazily elsewhere, so it may be null. The comment is added only
            // while the list exists and is showing.
            if (activity.footerHelper != null && activity.footerHelper.isShowing()) {

                activity.footerHelper.addComment(articleComment);
            }
        }
        activity.commentLayout.setVisibility(View.GONE);
    }
}
