/*
 * Routes the mutual page's sign button. An anonymous user is sent to login, and anyone else opens
 * the sign screen with the page's signRequestCode.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 点击“签到”调用该函数
@NBSInstrumented
class SignClickListener implements View.OnClickListener {
    final MutualPage header;

    SignClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 判断用户是否登陆
        if (header.zhiyueModel.getUser() != null && header.zhiyueModel.getUser().isAnonymous()) {
            // Login is chosen only when a user object exists and is anonymous, so a null user
            // falls through to the sign screen. The call passes false and request code 111 as
            // given.
            VipLoginActivity.startLogin(header.getActivity(), false, 111);
        } else {
            // 已登陆，进入签到页面
            MutualSignActivity.start(header.getActivity(), header.signRequestCode);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
