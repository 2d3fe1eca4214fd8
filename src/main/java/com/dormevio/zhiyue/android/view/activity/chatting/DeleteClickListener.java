/*
 * Handles a tap on a row's delete action. Any open sliding row is closed first, then the adapter
 * removes the friend and position captured when the row was bound.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

/** The slid-open "删除" of a new friend: the row closes and the friend is removed. */
class DeleteClickListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsAdapter adapter;
    final NewFriendsMeta.ItemsBean friend;
    final int position;

    DeleteClickListener(NewFriendsActivity.NewFriendsAdapter adapter, NewFriendsMeta.ItemsBean friend, int position) {
        this.adapter = adapter;
        this.friend = friend;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Closes the open slide before the list changes, so no row stays slid open after removal.
        if (adapter.hasOpenSlidingView()) {
            adapter.closeSlidingView();
        }
        // position comes from the bind, so it reflects the list as it was when this row was last
        // bound.
        adapter.removeNewFriend(friend, position);
    }
}
