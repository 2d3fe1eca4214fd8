/*
 * Login callback for linked chatting, built by NavigationHost.loadLinkedChatting. When the user is
 * signed in and has no phone, it opens the phone-binding screen for result with bindRequestCode. A
 * signed-in user with a phone gets the score mall at linkUrl, and a null user gets nothing. When
 * login is required, it starts VipLoginActivity for result with loginRequestCode.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.intent.ScoreMallIntents;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class PhoneBindCallback implements ShareDispatcher.ActionCallback {

    final NavigationHost owner;
    final ZhiyueApplication application;
    /**
     * Through column type 26, this code comes from the host's firstCode and loginRequestCode comes
     * from its secondCode.
     */
    final int bindRequestCode;
    final String linkUrl;
    final int loginRequestCode;

    PhoneBindCallback(NavigationHost owner, ZhiyueApplication app, int bindPhoneRequestCode, String linkUrl, int loginRequestCode) {
        this.owner = owner;
        this.application = app;
        this.bindRequestCode = bindPhoneRequestCode;
        this.linkUrl = linkUrl;
        this.loginRequestCode = loginRequestCode;
    }

    @Override
    public void onLoggedIn(Object arg) {
        User user = application.getZhiyueModel().getUser();
        if (user != null) {
            String phone = user.getPhone();
            //未绑定手机号时转向绑定页面
            if (TextUtils.isEmpty(phone)) {
                VipBindPhoneActivity.startForResult(owner.activity, bindRequestCode,
                        "", "bind");
            } else {
                ScoreMallIntents.openScoreMallSimple(owner.activity, "", linkUrl);
            }
        }
    }

    @Override
    public void onLoginRequired(Object arg) {
        VipLoginActivity.startForResult(owner.activity,
                loginRequestCode);
    }
}
