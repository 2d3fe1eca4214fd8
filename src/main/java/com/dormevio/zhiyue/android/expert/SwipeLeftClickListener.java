/*
 * Handles the left (dislike, direction 4) button. Taps are ignored while the empty placeholder is
 * shown. In guide mode the button only animates at guide step 1. Otherwise it plays preview
 * swipes, sends the user to login, phone binding or the info screen, or performs a real swipe
 * through host.onSwipe, depending on registration, dating status and how many swipes have been
 * counted.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SwipeLeftClickListener implements View.OnClickListener {
    final MeetCardPresenter host;

    SwipeLeftClickListener(MeetCardPresenter host) {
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
            // This branch covers users who are not registered or not dating users. Their first two
            // taps, while count is below 2, are previews. JiaoyouSwipeListener.onSwiped is what
            // advances count.
            if (!host.isRegistered||!host.isDatingUser) {
                if (host.count < 2) {
                    host.cardStackView.setRealSwipe(false);
                    host.setClickable(false);
                    // With real swipe off, the card only animates and clicks are held off until
                    // onSwiped turns them back on.
                    host.swipeHelper.animateSwipe(4);
                } else {
                    // After the previews, an unregistered user is sent to login. A registered user
                    // goes to phone binding if the phone is missing and to the info screen
                    // otherwise.
                    if (host.isRegistered) {
                        if(TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())){
                            VipBindPhoneActivity.start(host.activity,host.bindPhoneRequestCode,"", "bind");
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        if (host.isDatingUser) {
                            if (host.list.size() > 0) {
                                host.cardStackView.setRealSwipe(true);
                                host.setClickable(false);
                                host.onSwipe(4);
                            }
                        } else {
                            host.openInfo();
                        }
                    } else {
                        host.login();
                    }
                }
            } else {
                // Registered dating users have no preview step. A missing phone number sends them
                // to binding first.
                if(TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())){
                    VipBindPhoneActivity.start(host.activity,host.bindPhoneRequestCode,"", "bind");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // A real swipe only runs while the list holds at least one card.
                if (host.list.size() > 0) {
                    host.cardStackView.setRealSwipe(true);
                    host.setClickable(false);
                    host.onSwipe(4);
                }
            }
        } else {
            // The guide accepts left only at step 1, which comes after the right-swipe step 0.
            if (host.guideStep == 1) {
                host.swipeHelper.animateSwipe(4);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
