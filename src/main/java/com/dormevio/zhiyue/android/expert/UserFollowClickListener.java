/*
 * On a tap, hands the stored user to the holder's handleFollow together with the holder's
 * attention view.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserFollowClickListener implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final UserInfo userInfo;

    UserFollowClickListener(TopicFeedHolder adapter, UserInfo userInfo) {
        this.adapter = adapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The view acted on is the holder's attentionView as it is at tap time, which need not be
        // the tapped view v.
        adapter.handleFollow(adapter.attentionView, userInfo);
        NBSEventTraceEngine.onClickEventExit();
    }
}
