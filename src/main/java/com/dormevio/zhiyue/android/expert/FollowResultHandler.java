/*
 * Reacts to a follow request for one user by driving that user's follow button. onBegin makes the
 * button unclickable so it cannot be tapped twice during the request. handle makes it clickable
 * again and shows an error toast on failure. On success it marks the button and the user as
 * followed and tells the holder's comment handler, if one is set.
 */
package com.dormevio.zhiyue.android.expert;

import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.model.meta.userfollow.MixFeedClickMeta;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;

class FollowResultHandler extends UserFollowHelper.FollowListenerAdapter {

    final TextView followView;
    final UserInfo userInfo;
    final TopicFeedHolder adapter;

    FollowResultHandler(TopicFeedHolder adapter, TextView followView, UserInfo userInfo) {
        this.adapter = adapter;
        this.followView = followView;
        this.userInfo = userInfo;
    }

    @Override
    public void onBegin() {
        followView.setClickable(false);
    }

    @Override
    public void handle(Exception e, ActionMessage message) {
        // Made clickable again first, so the button works again after either outcome.
        followView.setClickable(true);

        // Failure means an exception or a non-zero result code.
        if (e != null || message.getCode() != 0) {
            // The text used is the message's text if it is not blank, otherwise the exception's
            // message, otherwise the generic unknown-error string. Example: an exception "timeout"
            // with a message "already followed" shows "already followed".
            String failureText = adapter.context.getString(R.string.error_unknown);
            if (e != null)
                failureText = e.getMessage();
            if (message != null && StringUtils.isNotBlank(message.getMessage()))
                failureText = message.getMessage();

            ToastHelper.showToastIfNotNull(adapter.context, failureText);
            return;
        }
        new ArticleStatsTracker().trackCount(ArticleStatsTracker.ReplyMenuType.FOLLOW, 1);
        // Follow state 1 is set on both the button and userInfo, so later renders of this user
        // agree.
        adapter.setFollowState(followView, 1);
        userInfo.setFollowing(1);
        if (adapter.commentHandler != null) {
            MixFeedClickMeta meta = new MixFeedClickMeta();
            // follow reads back the 1 just set, and cPostion is the holder's position.
            meta.follow = userInfo.getFollowing();
            meta.userId = userInfo.getUserId();
            meta.cPostion = adapter.pos;
            adapter.commentHandler.onFollowClick(adapter.feedItem, R.id.tv_lilhu_attention, followView, meta);
        }
    }
}
