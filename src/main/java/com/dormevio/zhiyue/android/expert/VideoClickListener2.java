/*
 * On a tap, sends a tracking event for the video and opens a preview of its URL. The holder builds
 * the event from the stored source id, article id, source type, extra and user. The event is
 * tagged with detail "video" before it is sent. The inline player is unmuted before the preview
 * starts.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener2 implements View.OnClickListener {
    final TopicFeedHolder adapter;
    final String sourceId;
    final String articleId;
    final String sourceType;
    final String extra;
    final User user;
    final CustomVideoView videoView;
    final Context context;
    final String videoUrl;

    VideoClickListener2(TopicFeedHolder adapter, String sourceId, String articleId, String sourceType, String extra, User user, CustomVideoView videoView, Context context, String videoUrl) {
        this.adapter = adapter;
        this.sourceId = sourceId;
        this.articleId = articleId;
        this.sourceType = sourceType;
        this.extra = extra;
        this.user = user;
        this.videoView = videoView;
        this.context = context;
        this.videoUrl = videoUrl;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ActionFactory.TrackEvent trackEvent = adapter.createTrackInfo(sourceId, articleId, sourceType, extra, user);
        // Set on the returned event before dispatch, so the sent event always carries "video" as
        // detail.
        trackEvent.detail = "video";
        StatisticalUtil.executeIuTask(trackEvent);
        videoView.setMute(false);
        // Unmuting comes first, then the preview starts for videoUrl with true as the third
        // argument.
        VideoPreviewActivity.startPreviewLooped(context, videoUrl, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
