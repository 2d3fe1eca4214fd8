/*
 * Click handler for the follow button on the keyword feed screen. A signed-in, non-anonymous user
 * triggers follow with the current followPosition. A missing or anonymous user is sent to the
 * login screen for a result, using the activity's requestCode.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
    final FollowStatusCallback parent;

    FollowClickListener(FollowStatusCallback followStatusCallback) {
        this.parent = followStatusCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        User user = parent.activity.zhiyueModel.getUser();
        if (user != null && !user.isAnonymous()) {
            parent.activity.follow(parent.activity.followPosition);
        } else {
            VipLoginActivity.startForResult(parent.activity, parent.activity.requestCode);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
