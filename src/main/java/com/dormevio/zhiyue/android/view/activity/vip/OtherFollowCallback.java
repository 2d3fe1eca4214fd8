/*
 * Carries UserFollowHelper's answer back to the homepage. A follow request is marked as running
 * when it begins, and the intended state is passed to onFollowed together with the outcome.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;

/**
 * The answer to following (or unfollowing) the user of the homepage.
 */
class OtherFollowCallback extends UserFollowHelper.FollowListenerAdapter {
    final OtherUserInfoActivity activity;
    final boolean follow;

    OtherFollowCallback(OtherUserInfoActivity activity, boolean follow) {
        this.activity = activity;
        this.follow = follow;
    }

    @Override
    public void onBegin() {
        // Set here and cleared in onFollowed, so the follow button ignores taps while a request is
        // out.
        activity.followBusy = true;
    }

    @Override
    public void handle(Exception e, ActionMessage am) {
        activity.onFollowed(follow, e, am);
    }
}
