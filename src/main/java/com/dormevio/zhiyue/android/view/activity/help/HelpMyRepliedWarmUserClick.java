/*
 * Opens the profile of a user shown in the replied list. It passes the adapter's activity field
 * directly as the context, together with the user's id and false.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpMyRepliedWarmUserClick implements View.OnClickListener {
    final HelpMyRepliedActivity.WaitMeReplyAdapter adapter;
    final UserInfo user;

    HelpMyRepliedWarmUserClick(HelpMyRepliedActivity.WaitMeReplyAdapter myRepliedAdapter, UserInfo userInfo) {
        this.adapter = myRepliedAdapter;
        this.user = userInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The user id is read at click time from the UserInfo captured when the row was bound.
        OtherUserInfoIntents.startOtherUserInfoQuick(this.adapter.activity, this.user.getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
