package com.dormevio.zhiyue.android.expert;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

/**
 * Follow-button listener for a topic feed row. Any successful request is handled as an unfollow,
 * and the button, user flag and list handler are all set to state 0.
 */
class FollowCallback extends UserFollowHelper.FollowListenerAdapter {
    final TextView followButton;
    final TopicFeedHolder holder;
    final UserInfo user;

    FollowCallback(TopicFeedHolder holder, TextView followButton, UserInfo user) {
        this.holder = holder;
        this.followButton = followButton;
        this.user = user;
    }

    @Override
    public void onBegin() {
        // The button stays unclickable while the request runs, so repeated taps cannot start
        // overlapping requests.
        this.followButton.setClickable(false);
    }

    @Override
    public void handle(Exception exception, ActionMessage message) {
        this.followButton.setClickable(true);
        // This counts as success when the server returned code 0, or, without a server message, when there is no exception.
        if (message != null ? message.getCode() == 0 : exception == null) {
            new ArticleStatsTracker().track(ArticleStatsTracker.ReplyMenuType.UNFOLLOW, 0);
            this.holder.setFollowState(this.followButton, 0);
            this.user.setFollowing(0);
            if (this.holder.commentHandler != null) {
                MixFeedClickMeta cm = new MixFeedClickMeta();
                // This reads the flag after it was set to 0 above, so cm.follow is always 0 here.
                cm.follow = this.user.getFollowing();
                cm.userId = this.user.getUserId();
                cm.cPostion = this.holder.pos;
                this.holder.commentHandler.onFollowClick(this.holder.feedItem, R.id.tv_lilhu_attention, this.followButton, cm);
                return;
            }
            return;
        }
        String exceptionMessage = this.holder.context.getString(R.string.error_unknown);
        String s = exception != null ? exception.getMessage() : exceptionMessage;
        // The toast prefers a non-blank server message and otherwise uses the exception's own
        // message.
        String msg = (message == null || !StringUtils.isNotBlank(message.getMessage())) ? s : message.getMessage();
        ToastHelper.showToastIfNotNull(this.holder.context, msg);
    }
}
