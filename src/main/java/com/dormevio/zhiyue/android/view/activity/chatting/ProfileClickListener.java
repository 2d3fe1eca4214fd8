/*
 * Opens the homepage of the DiscoverUser given at construction when its row is clicked. It starts
 * from the clicked view's own context, so it needs no activity reference.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/** A tap on a row opens that user's homepage. */
class ProfileClickListener implements View.OnClickListener {
    final UserItemViewHolder holder;
    final DiscoverUser user;

    ProfileClickListener(UserItemViewHolder holder, DiscoverUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The user id comes from the object bound at construction, so a reused row needs a new
        // listener for its new user.
        OtherUserInfoIntents.startOtherUserInfoQuick(v.getContext(), user.getUserId(), false);
    }
}
