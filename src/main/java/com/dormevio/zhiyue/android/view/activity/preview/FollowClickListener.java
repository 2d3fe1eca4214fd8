/*
 * Handles a tap on a creator card's follow button. With no model the tap does nothing, and
 * anonymous users are sent to login. Signed-in users start a follow whose result goes to a
 * FollowResultHandler, which reads this listener's holder and activity.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.utils.login.LoginAction;
import com.dormevio.zhiyue.android.view.action.UserFollowHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {

    final CreatorCardHolder owner;

    FollowClickListener(CreatorCardHolder apiEndpoint, Activity activity) {
        owner = apiEndpoint;
        this.activity = activity;
    }

    final Activity activity;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A missing model ends the click early, and the trace is closed before returning.
        if (owner.zhiyueModel == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (owner.zhiyueModel.isUserAnonymous()) {
            // The login screen gets the message source and the target user id instead of a follow
            // request.
            VipLoginActivity.start(activity, LoginAction.Source.MESSAGE,
                    owner.userId);
        } else {
            new UserFollowHelper(owner.zhiyueModel).followUser(owner.userId, new FollowResultHandler(this));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
