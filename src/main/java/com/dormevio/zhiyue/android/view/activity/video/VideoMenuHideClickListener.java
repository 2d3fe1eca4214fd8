/*
 * Hides the comment list on click. The soft keyboard is closed first, then the list is hidden if
 * it has been created.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.utils.ViewUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 隐藏评论列表监听器
 *
 */
@NBSInstrumented
class VideoMenuHideClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoMenuHideClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The keyboard is closed before the list is hidden, so no input stays open once the panel
        // goes away.
        ViewUtils.hideSoftInput(activity);
        // footerHelper stays null until the list is first opened, so the check prevents a crash on
        // an early click.
        if (activity.footerHelper != null)
            activity.footerHelper.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
