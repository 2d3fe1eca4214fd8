/*
 * Forwards a click on the comment button to the comment activity's comment() method, which does
 * all the work. The NBS trace calls around it log the click as one event.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * [评论]按钮点击监听
 *
 */
@NBSInstrumented
class VideoCommentClickListener implements android.view.View.OnClickListener {
    final VideoCommentActivity activity;

    VideoCommentClickListener(VideoCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The listener keeps no state of its own. Everything about sending, including empty input,
        // is left to comment().
        activity.comment();
        NBSEventTraceEngine.onClickEventExit();
    }
}
