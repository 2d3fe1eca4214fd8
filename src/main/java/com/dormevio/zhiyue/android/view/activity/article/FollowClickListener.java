/*
 * Toggles following of the question's creator from the header button. The current state is read
 * from article.getFollow() at click time. The matching UserFollowHelper call is made with
 * creatorInfo's user id, and the callback disables the button while the request runs. On success
 * the article's follow flag flips and the button is redrawn; a new follow also opens the red
 * packet dialog when the screen holds followRedPacket. On failure a message is shown.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.RedPacketDialogHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

/**
 * The follow button of the header: follows or unfollows the asker; the button follows the answer, and a
 * follow opens the author's follow packet when one is offered.
 */
class FollowClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    FollowClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Without creator info there is no user id to send, so the tap does nothing.
        if (activity.creatorInfo == null) {
            return;
        }
        // Captured once, so the callback flips the state seen at click time: 1 becomes 0 after an
        // unfollow, and any other value becomes 1 after a follow.
        final boolean following = activity.article.getFollow() == 1;
        UserFollowHelper.FollowListenerAdapter callback = new UserFollowHelper.FollowListenerAdapter() {
            @Override
            public void handle(Exception e, ActionMessage am) {
                // Re-enabled on every outcome, undoing onBegin.
                v.setEnabled(true);
                // Success needs no exception, a non-null message and code 0; any other case keeps
                // the flag as it was.
                if (e == null && am != null && am.getCode() == 0) {
                    activity.article.setFollow(following ? 0 : 1);
                    activity.updateFollowButton();
                    // Following the author opens the follow packet offered above the question.
                    if (!following && activity.followRedPacket != null) {
                        new RedPacketDialogHelper(activity).show(activity.followRedPacket);
                    }
                } else {
                    // Shows the server's message, or a fixed failure text when no message object
                    // came back.
                    ToastHelper.showToastIfNotNull(activity, am != null ? am.getMessage() : "操作失败");
                }
            }

            @Override
            public void onBegin() {
                v.setEnabled(false);
            }
        };
        if (following) {
            new UserFollowHelper(activity.zhiyueModel).unfollowUser(activity.creatorInfo.getUserId(), callback);
        } else {
            new UserFollowHelper(activity.zhiyueModel).followUser(activity.creatorInfo.getUserId(), callback);
        }
    }
}
