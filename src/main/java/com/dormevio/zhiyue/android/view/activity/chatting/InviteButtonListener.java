/*
 * A click handler for a contact who has no account. A click sends the invitation text by SMS to
 * that contact's mobile number, through the adapter's sendSms.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.userfollow.NewFriendsMeta;

/** "邀请" on a contact without an account: an SMS to their number invites them to the app. */
class InviteButtonListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsAdapter adapter;
    final NewFriendsMeta.ItemsBean friend;

    InviteButtonListener(NewFriendsActivity.NewFriendsAdapter adapter, NewFriendsMeta.ItemsBean friend) {
        this.adapter = adapter;
        this.friend = friend;
    }

    /**
     * Builds the invitation from the app name as getAppName returns it at click time.
     * InviteClickListener reuses this same text.
     */
    static String inviteText() {
        return "我在用" + ZhiyueApplication.getInstance().getAppName() + "，一起来玩吧！";
    }

    @Override
    public void onClick(View v) {
        adapter.sendSms(friend.getMobile(), inviteText());
    }
}
