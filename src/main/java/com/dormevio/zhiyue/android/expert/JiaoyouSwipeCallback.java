/*
 * Answers the card stack's requests by delegating to the host. Login goes to host.login. An action
 * request sends a user with no phone number to the bind-phone screen and opens the info screen
 * otherwise. isShownToday checks whether the last show time stored for the current userId falls on
 * today.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.utils.DateUtils;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.swipe.CardStackView;

class JiaoyouSwipeCallback implements CardStackView.CardStackListener {
    final MeetCardPresenter host;

    JiaoyouSwipeCallback(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void login() {
        host.login();
    }

    @Override
    public void onActionRequested() {
        // An empty or null phone both count as missing, so either one leads to binding before the
        // info screen.
        if (TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())) {
            VipBindPhoneActivity.start(host.activity, host.bindPhoneRequestCode, "", "bind");
        } else {
            host.openInfo();
        }
    }

    @Override
    public boolean isShownToday() {
        return DateUtils.isToday(host.userSettings.getLastShowTime(host.userId));
    }
}
