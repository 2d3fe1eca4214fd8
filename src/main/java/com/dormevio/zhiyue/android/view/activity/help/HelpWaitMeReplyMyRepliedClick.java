/*
 * Opens the replied-articles screen from the wait-me-reply header by starting
 * HelpMyRepliedActivity, using the context taken from the header holder's activity.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HelpWaitMeReplyMyRepliedClick implements View.OnClickListener {
    /**
     * The field named adapter holds the ReplyHeaderHolder, not an adapter.
     */
    final HelpWaitMeReplyActivity.ReplyHeaderHolder adapter;

    HelpWaitMeReplyMyRepliedClick(HelpWaitMeReplyActivity.ReplyHeaderHolder replyHeaderHolder) {
        this.adapter = replyHeaderHolder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        HelpMyRepliedActivity.start(this.adapter.activity.getActivity());
        NBSEventTraceEngine.onClickEventExit();
    }
}
