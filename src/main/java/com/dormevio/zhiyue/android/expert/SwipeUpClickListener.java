/*
 * Handles the up (super like, direction 1) button. It uses the same registration, phone and
 * preview gating as the left and right buttons. The first time a real super like is attempted, a
 * GuideDialog2 is shown and the shown flag is saved instead of swiping, so only a later tap calls
 * host.onSwipe(1). In guide mode this button has no branch, so taps do nothing.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.dormevio.zhiyue.android.view.widget.GuideDialog2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SwipeUpClickListener implements View.OnClickListener {
    final MeetCardPresenter host;

    SwipeUpClickListener(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (host.isEmpty) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (!host.guideMode) {
            if (!host.isRegistered||!host.isDatingUser) {
                // Users who are not registered or not dating users get two preview swipes while
                // count is below 2. Each preview animates upward with real swipe off.
                if (host.count < 2) {
                    host.cardStackView.setRealSwipe(false);
                    host.setClickable(false);
                    host.swipeHelper.animateSwipe(1);
                } else {
                    // After the previews, an unregistered user is sent to login. A registered user
                    // is sent to phone binding if the phone is missing and to the info screen
                    // otherwise.
                    if (host.isRegistered) {
                        if(TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())){
                            VipBindPhoneActivity.start(host.activity,host.bindPhoneRequestCode,"", "bind");
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        if (host.isDatingUser) {
                            if (host.userSettings.isSuperLikeGuideShown()) {
                                if (host.list.size() > 0) {
                                    host.onSwipe(1);
                                }
                            } else {
                                new GuideDialog2(host.activity);
                                host.userSettings.setSuperLikeGuideShown();
                            }
                        } else {
                            host.openInfo();
                        }
                    } else {
                        host.login();
                    }
                }
            } else {
                // Registered dating users must have a phone number bound before a super like.
                if(TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())){
                    VipBindPhoneActivity.start(host.activity,host.bindPhoneRequestCode,"", "bind");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The flag is saved in user settings right after the dialog is built, so the
                // dialog appears once and later taps swipe.
                if (host.userSettings.isSuperLikeGuideShown()) {
                    if (host.list.size() > 0) {
                        host.onSwipe(1);
                    }
                } else {
                    new GuideDialog2(host.activity);
                    host.userSettings.setSuperLikeGuideShown();
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
