/*
 * Hides the comment list view it was built with when clicked. It holds that view directly instead
 * of going through an activity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击后隐藏评论列表
 *
 */
@NBSInstrumented
class VideoMoreClickListener implements android.view.View.OnClickListener {
    /**
     * The list this listener controls. It is fixed at construction.
     */
    final CommentListView dialog;

    VideoMoreClickListener(CommentListView dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        dialog.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
