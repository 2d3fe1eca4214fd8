/*
 * Click handler that sends the user from the attention fragment to the VIP login screen and waits
 * for a result; the NBS enter and exit calls wrap the work so the tracing engine records the
 * click.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic.fragment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AttentionLoginClickListener implements View.OnClickListener{

    final AttentionTopicFragment fragment;

    AttentionLoginClickListener(AttentionTopicFragment attentionTopicFragment){
        this.fragment = attentionTopicFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 200 is the request code the login result comes back under in the fragment's activity.
        VipLoginActivity.startForResult(fragment.activity, 200);
        NBSEventTraceEngine.onClickEventExit();
    }

}
