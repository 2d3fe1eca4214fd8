/*
 * Login callback that starts a new article draft for a signed-in user. A signed-in user whose
 * model fails MainAccessChecker gets a toast instead. Otherwise DraftNavigator opens an
 * ArticleDraft stamped with the current time, and an ApiException2 ends the call with no further
 * action. Without a session it starts VipLoginActivity for result with the host's draftLoginCode,
 * which NavigationHost.onNavClose supplies by passing itself.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.api.exception.ApiException2;
import com.dormevio.zhiyue.android.model.meta.draft.ArticleDraft;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.admin.DraftNavigator;
import com.dormevio.zhiyue.android.view.activity.main.MainAccessChecker;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class ArticleDraftCallback implements ShareDispatcher.ActionCallback {
    final NavigationHost owner;

    ArticleDraftCallback(NavigationHost owner) {
        this.owner = owner;
    }

    @Override
    public void onLoggedIn(Object arg) {
        if (!MainAccessChecker.hasPermission(this.owner.application.getZhiyueModel()))
            ToastHelper.showToastIfNotNull(this.owner.activity, "\u7528\u6237\u65e0\u6743\u9650");
        else
            try {
                DraftNavigator.open(this.owner.activity,
                        new ArticleDraft(System.currentTimeMillis(), "",
                                "20002", 0));
            } catch (ApiException2 e) {
                return;
            }
    }

    @Override
    public void onLoginRequired(Object arg) {
        VipLoginActivity.startForResult(owner.activity, owner.draftLoginCode);
    }
}
