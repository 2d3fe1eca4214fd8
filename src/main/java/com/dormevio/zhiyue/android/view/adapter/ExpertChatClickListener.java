/*
 * Handles a tap on an expert's message button: it records a MESSAGE action, then opens a private
 * chat with the expert if the user is logged in.
 */
package com.dormevio.zhiyue.android.view.adapter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.message.ExpertsMetaMainImp;
import com.dormevio.zhiyue.android.view.action.ArticleStatsTracker;
import com.dormevio.zhiyue.android.view.activity.chatting.ChattingLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ExpertChatClickListener implements View.OnClickListener {

    final ExpertAdapter adapter;
    final ExpertsMetaMainImp expert;

    ExpertChatClickListener(ExpertAdapter adapter, ExpertsMetaMainImp expert) {
        this.adapter = adapter;
        this.expert = expert;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        // Tracked before the login check, so taps by anonymous users count too; checkLoggedIn
        // starts login for them and the chat is skipped.
        adapter.trackExpertAction(ArticleStatsTracker.ActionType.MESSAGE, expert.getUserId());
        if (adapter.checkLoggedIn()) {
            ChattingLauncher.startPrivateChatting(adapter.mContext, expert.getName(), expert.getUserId());
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
