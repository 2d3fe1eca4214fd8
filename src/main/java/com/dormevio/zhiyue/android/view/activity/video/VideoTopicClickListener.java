/*
 * Opens the topic list for a topic chosen on the video page. The clip id given at construction is
 * used, or the article's clip id if that one is blank. The click is wrapped in NBS trace calls.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.article.topic.TopicListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoTopicClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;
    final String topicId;
    final String clipId;

    VideoTopicClickListener(VideoDetailActivity activity, String topicId, String clipId) {
        this.activity = activity;
        this.topicId = topicId;
        this.clipId = clipId;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The clip id is copied into a local variable so the fallback never changes the stored
        // field. Each click checks the field again.
        String clipId = this.clipId;

        // 未指定时使用文章的 clipId
        if (!StringUtils.isNotBlank(clipId)) {
            clipId = activity.articleBvo.getClipId();
        }

        // topicId is passed unchanged, even if it is null or blank. The fixed values "other" and 0
        // go along with it.
        TopicListActivity.launch(activity.getActivity(), topicId, clipId, "other", 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
