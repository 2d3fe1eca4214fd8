/*
 * Opens the video's comment list on click. The CommentListView is created the first time and
 * reused afterwards, with VideoReplyCallback handling reply and write actions from the panel.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 显示视频的评论列表
 *
 */
@NBSInstrumented
class VideoReplyClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoReplyClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The list is created only once per activity. The article id, the bitmap cache and the
        // user id are captured at that point and are not refreshed on later clicks.
        if (activity.footerHelper == null) {
            activity.footerHelper = new CommentListView(activity,
                    activity.commentListLayout, activity.articleBvo.getId(),
                    activity.bitmapCache, activity.user.getUserId(),
                    new VideoReplyCallback(this));
        }
        // show() is called on every click, whether or not the list was just created.
        activity.footerHelper.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
