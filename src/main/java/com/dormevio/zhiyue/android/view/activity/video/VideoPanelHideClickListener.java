/*
 * Closes the text comment input. It hides the soft keyboard and the comment layout, then lets the
 * activity run its own hideCommentInput step.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * [评论]点击隐藏文字输入框的监听器
 *
 */
@NBSInstrumented
class VideoPanelHideClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoPanelHideClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The keyboard goes down before the layout is hidden, so the field does not keep a visible
        // keyboard after it disappears.
        ViewUtils.hideSoftInput(activity);
        activity.commentLayout.setVisibility(View.GONE);
        // This runs after the layout is already gone, so any further cleanup in hideCommentInput
        // sees the hidden state.
        activity.hideCommentInput();
        NBSEventTraceEngine.onClickEventExit();
    }
}
