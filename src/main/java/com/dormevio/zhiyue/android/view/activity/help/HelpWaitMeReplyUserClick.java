/*
 * Opens the profile of a user shown in a wait-me-reply row. It passes the user's id, false, and
 * the adapter's activity field itself as the context.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpWaitMeReplyUserClick implements View.OnClickListener {
    final HelpWaitMeReplyActivity.ReplyAdapter adapter;
    final UserInfo user;

    HelpWaitMeReplyUserClick(HelpWaitMeReplyActivity.ReplyAdapter replyAdapter, UserInfo userInfo) {
        this.adapter = replyAdapter;
        this.user = userInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No getActivity() call is made here, unlike the article click handlers, so the field is
        // passed as it is.
        OtherUserInfoIntents.startOtherUserInfoQuick(this.adapter.activity, this.user.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
