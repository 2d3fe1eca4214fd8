/*
 * Toggles the like on the current video. A click builds an article from the activity's articleBvo
 * and passes it with an area id to a new LikeRequester, whose result goes to a
 * VideoDetailLikeCallback.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.view.activity.article.likeview.LikeRequester;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 点击喜欢按钮的监听器
 *
 */
@NBSInstrumented
class VideoLikeClickListener implements android.view.View.OnClickListener {
    final VideoDetailActivity activity;

    VideoLikeClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A new requester is created on every click, so no request state carries over between
        // clicks. The area id falls back to the string "0" when the feed item has no area
        // description.
        new LikeRequester(activity, activity.zhiyueModel, null, new VideoDetailLikeCallback(this)).toggleLike(activity.buildArticle(activity.articleBvo),
                activity.feedItem.getAreaDesc() == null ? "0" : activity.feedItem.getAreaDesc()
                        .getAreaId());
        NBSEventTraceEngine.onClickEventExit();
    }
}
