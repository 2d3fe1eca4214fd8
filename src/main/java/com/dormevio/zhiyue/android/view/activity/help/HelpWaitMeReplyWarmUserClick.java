/*
 * Opens the profile of the header's warm user. The id comes from the reply data captured when the
 * header was bound, and the header holder's activity serves as the context.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.WaitMeReplyBvo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpWaitMeReplyWarmUserClick implements View.OnClickListener {
    final HelpWaitMeReplyActivity.ReplyHeaderHolder adapter;
    final WaitMeReplyBvo reply;

    HelpWaitMeReplyWarmUserClick(HelpWaitMeReplyActivity.ReplyHeaderHolder replyHeaderHolder, WaitMeReplyBvo waitMeReplyBvo) {
        this.adapter = replyHeaderHolder;
        this.reply = waitMeReplyBvo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getWarmUser() is read at click time and dereferenced, so the response bound to the
        // header must carry a warm user.
        OtherUserInfoIntents.startOtherUserInfoQuick(this.adapter.activity, this.reply.getWarmUser().getUserId(), false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
