/*
 * Handles the right (like, direction 8) button. It follows the same gating as the left button:
 * taps are ignored on the empty placeholder, the first two swipes are previews for users who are
 * unregistered or not dating users, and later taps go to login, phone binding, the info screen or
 * a real swipe through host.onSwipe(8). In guide mode only step 0 reacts.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SwipeRightClickListener implements View.OnClickListener {
    final MeetCardPresenter host;

    SwipeRightClickListener(MeetCardPresenter host) {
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
            // Users who are not registered or not dating users get two preview swipes first. count
            // is advanced by JiaoyouSwipeListener.onSwiped.
            if (!host.isRegistered||!host.isDatingUser) {
                if (host.count < 2) {
                    host.cardStackView.setRealSwipe(false);
                    host.setClickable(false);
                    // A preview only animates the card. Clicks stay off until the swipe listener
                    // turns them back on.
                    host.swipeHelper.animateSwipe(8);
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
                            if (host.list.size() > 0) {
                                host.setClickable(false);
                                host.cardStackView.setRealSwipe(true);
                                host.onSwipe(8);
                            }
                        } else {
                            host.openInfo();
                        }
                    } else {
                        host.login();
                    }
                }
            } else {
                // Registered dating users go straight to a real swipe once a phone number is
                // bound.
                if(TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())){
                    VipBindPhoneActivity.start(host.activity,host.bindPhoneRequestCode,"", "bind");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Nothing happens when the list is empty.
                if (host.list.size() > 0) {
                    host.setClickable(false);
                    host.cardStackView.setRealSwipe(true);
                    host.onSwipe(8);
                }
            }
        } else {
            // Step 0 is the first guide step, so the guide starts with a right swipe.
            if (host.guideStep == 0) {
                host.swipeHelper.animateSwipe(8);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
