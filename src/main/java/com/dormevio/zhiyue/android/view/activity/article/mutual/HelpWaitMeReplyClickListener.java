/*
 * Opens the wait-for-my-reply help screen from the mutual page on click. It passes the page's
 * clipId and reaches the context through getActivity(), where the search listener reads the
 * activity field instead.
 */
package com.dormevio.zhiyue.android.view.activity.article.mutual;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 等待我回复的点击事件处理类
@NBSInstrumented
class HelpWaitMeReplyClickListener implements View.OnClickListener {
    final MutualPage header;

    HelpWaitMeReplyClickListener(MutualPage header) {
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 直接进入等待我回复
        HelpWaitMeReplyActivity.start(header.getActivity(), header.clipId);
        NBSEventTraceEngine.onClickEventExit();
    }
}
