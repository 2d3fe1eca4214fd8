/*
 * On a tap, opens the profile screen of the stored user through OtherUserInfoIntents, passing
 * false as the last argument.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserClickListener2 implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final Context context;
    final UserInfo userInfo;

    UserClickListener2(TopicFeedHolder adapter, Context context, UserInfo userInfo) {
        this.adapter = adapter;
        this.context = context;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // userInfo is dereferenced at tap time, so it must be non-null by then.
        OtherUserInfoIntents.startOtherUserInfoQuick(context, userInfo.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
