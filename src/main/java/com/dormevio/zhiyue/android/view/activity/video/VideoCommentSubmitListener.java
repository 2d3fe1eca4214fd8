/*
 * Handles the result of a comment sent through the comment input controller. It turns the server
 * reply into an ArticleComment tagged with the current user, resets the voice input controller,
 * shows the server message, and passes the comment to the optional posted listener.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.CommentBvo;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.manager.ArticleBuilder;
import com.dormevio.zhiyue.android.model.meta.article.ArticleComment;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.article.commentinput.CommentInputViewController;

/**
 * 评论控制器发送评论消息回调监听器
 *
 */
class VideoCommentSubmitListener implements CommentInputViewController.ActionCallback {
    final VideoCommentActivity activity;
    /**
     * May be null. When it is null, the result is still applied to the activity but no one else is
     * told.
     */
    final VideoCommentActivity.OnCommentPostedListener callback;

    VideoCommentSubmitListener(VideoCommentActivity activity, VideoCommentActivity.OnCommentPostedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(ActionMessage actionMessage, boolean isNewCreated) {

        CommentBvo commentBvo = actionMessage.getCommentBvo();
        ArticleComment articleComment;
        // A CommentBvo in the reply takes precedence and is converted by ArticleBuilder. Only when
        // it is absent is the ready-made ArticleComment used. Either path can leave articleComment
        // null, and the null is still passed to the callback.
        if (commentBvo != null) {
            articleComment = ArticleBuilder.transform(commentBvo);
            if (articleComment != null) {
                // The author is set from the local current user rather than taken from the reply,
                // so the comment shows the poster straight away.
                articleComment.setUser(new UserInfo(activity.currentUser));
            }
        } else {
            articleComment = actionMessage.getArticleComment();
            if (articleComment != null) {
                articleComment.setUser(new UserInfo(activity.currentUser));
            }
        }

        // These steps run even when articleComment is null. The commented flag is set and the
        // input is cleared for every result that reaches this method.
        activity.commented = true;
        activity.voiceRecordController.setLoading(false);
        activity.voiceRecordController.resetInput(true);
        ToastHelper.showToastIfNotNull(activity.getActivity(),
                actionMessage.getMessage());
        // isNewCreated is forwarded unchanged. It tells the receiver whether to count the comment
        // as new.
        if (callback != null) {
            callback.onCommentPosted(articleComment, isNewCreated);
        }
    }
}
