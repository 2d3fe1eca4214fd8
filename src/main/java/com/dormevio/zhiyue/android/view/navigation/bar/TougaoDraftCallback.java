/*
 * Login callback behind NavigationHost.onNavMore. For a signed-in user, it opens DraftNavigator on
 * a new TougaoDraft stamped with the current time, and an ApiException2 ends the call with no
 * further action. Otherwise it starts the login screen for result with the host's postLoginCode
 * and the POST login source.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.TougaoDraft;
import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class TougaoDraftCallback implements ShareDispatcher.ActionCallback {
    final NavigationHost owner;

    TougaoDraftCallback(NavigationHost host) {
        this.owner = host;
    }

    @Override
    public void onLoggedIn(Object arg) {
        try {
            DraftNavigator.open(this.owner.activity,
                    new TougaoDraft(System.currentTimeMillis(), "", 0,
                            "", "20002", null));
        } catch (ApiException2 e) {
            return;
        }
    }

    @Override
    public void onLoginRequired(Object arg) {
        VipLoginActivity.startForAction(this.owner.activity, this.owner.postLoginCode,
                LoginAction.Source.POST, "0");
    }
}
