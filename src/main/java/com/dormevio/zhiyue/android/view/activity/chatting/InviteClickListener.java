/*
 * A click handler for the general invite row. It passes an empty number to sendSms, so no
 * recipient is filled in, and sends InviteButtonListener's invitation text.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import android.view.View;

/** The invite row: an SMS, to whom the user picks, invites friends to the app. */
class InviteClickListener implements View.OnClickListener {
    final NewFriendsActivity.NewFriendsAdapter adapter;

    InviteClickListener(NewFriendsActivity.NewFriendsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.sendSms("", InviteButtonListener.inviteText());
    }
}
