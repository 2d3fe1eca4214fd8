/*
 * Opens the VIP login screen when the splash login button is clicked; VipQueryCallback sets this
 * listener for users not logged in, and VipLoginActivity.start gets the splash activity and the
 * value 1.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VipLoginClickListener implements View.OnClickListener {
    final VipQueryCallback callback;

    VipLoginClickListener(VipQueryCallback vipQueryCallback) {
        this.callback = vipQueryCallback;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        VipLoginActivity.start(this.callback.activity.getActivity(), 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
