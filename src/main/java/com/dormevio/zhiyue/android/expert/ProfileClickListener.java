/*
 * Handles a tap on the profile entry through a chain of early exits. Taps are ignored in guide
 * mode. A missing or anonymous user is sent to login, and a user with no phone number to the
 * bind-phone screen. Only a signed-in user with a phone reaches the last step: it opens the
 * personal page for host.clipId when isDatingUser is set, and the info screen otherwise.
 */
package com.dormevio.zhiyue.android.expert;

import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouPersonalActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipBindPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProfileClickListener implements View.OnClickListener {
    final MeetCardPresenter host;

    ProfileClickListener(MeetCardPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        if (host.guideMode) {
            // Each early return calls onClickEventExit itself so every enter call has a matching
            // exit.
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        User user = host.zhiyueModel.getUser();
        if (user == null || user.isAnonymous()) {
            host.login();
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if(TextUtils.isEmpty(host.zhiyueModel.getUser().getPhone())){
            VipBindPhoneActivity.start(host.activity, host.bindPhoneRequestCode, "", "bind");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (host.isDatingUser) {
            JiaoYouPersonalActivity.startWithClipId(host.activity, host.clipId);
        } else {
            host.openInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
