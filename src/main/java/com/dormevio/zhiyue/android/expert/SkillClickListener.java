/*
 * Handles the title-bar add button on the expert list by sending anonymous users to log in and
 * other users to the skill screen.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.WhatICanDoActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SkillClickListener implements View.OnClickListener {
    final ExpertListPage2 fragment;

    SkillClickListener(ExpertListPage2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Request codes 801 and 802 are the ones ExpertListPage2.onActivityResult checks before
        // hiding the button.
        if (fragment.user.isAnonymous()) {
            VipLoginActivity.startForResult(fragment.activity, 801);
        } else {
            WhatICanDoActivity.start(fragment.activity, 802, "");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
