/*
 * Opens the homepage of the DiscoverUser given at construction when its row is clicked, starting
 * from the clicked view's context.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.chatting.DiscoverUser;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

/** A tap on a discovered user opens their homepage. */
class UserItemClickListener implements View.OnClickListener {
    final DiscoverViewHolder holder;
    final DiscoverUser user;

    UserItemClickListener(DiscoverViewHolder holder, DiscoverUser user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // The id comes from the bound user, not from the holder, so a reused row needs a new
        // listener.
        OtherUserInfoIntents.startOtherUserInfoQuick(v.getContext(), user.getUserId(), false);
    }
}
