package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

/**
 * Chatting opens only when the application has chatting enabled, but the transition is applied
 * either way. Somebody not signed in signs in from the message centre, which then goes on; without
 * chatting, login uses the host's loginRequestCode.
 */
class ChattingGroupCallback implements ShareDispatcher.ActionCallback {

    final NavigationHost owner;
    final String chatTitle;

    ChattingGroupCallback(NavigationHost owner, String chatTitle) {
        this.owner = owner;
        this.chatTitle = chatTitle;
    }

    @Override
    public void onLoggedIn(Object arg) {
        if (owner.application.isChattingEnabled()) {
            ChattingLauncher.openChatting(owner.activity, chatTitle, null, false);
        }
        owner.activity.overridePendingTransition(R.anim.grow_from_middle,
                R.anim.shrink_to_middle);
    }

    /** The message centre signs somebody in first and goes on to the messages. */
    @Override
    public void onLoginRequired(Object arg) {
        if (owner.application.isChattingEnabled()) {
            ChattingLauncher.openChatting(owner.activity, chatTitle, null, false);
        } else {
            VipLoginActivity.startForResult(owner.activity, owner.loginRequestCode);
        }
    }
}
