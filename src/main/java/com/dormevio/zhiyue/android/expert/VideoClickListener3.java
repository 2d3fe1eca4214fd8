/*
 * Handles a tap on an inline feed video. It builds the same tracking event as inline playback
 * through the holder, marks it as a video action and reports it. It then unmutes the inline view
 * and opens the full-screen preview looped. The holder's bound article must be set, because
 * createTrackInfo reads it.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.video.CustomVideoView;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Every value is captured at bind time, so a tap uses the ids and URL of the binding that created
 * it.
 */
@NBSInstrumented
class VideoClickListener3 implements View.OnClickListener{
    final FeedArticleHolder2 holder;
    final String clipId;
    final String articleId;
    final String subjectId;
    final String fromPage;
    final User user;
    final CustomVideoView videoView;
    final Context context;
    final String mp4Url;

    VideoClickListener3(FeedArticleHolder2 holder, String clipId, String articleId, String subjectId, String fromPage, User user, CustomVideoView videoView, Context context, String mp4Url) {
        this.holder = holder;
        this.clipId = clipId;
        this.articleId = articleId;
        this.subjectId = subjectId;
        this.fromPage = fromPage;
        this.user = user;
        this.videoView = videoView;
        this.context = context;
        this.mp4Url = mp4Url;
    }

    @Override
    public void onClick(View v) {
        // The trace-engine enter and exit calls bracket the whole handler.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ActionFactory.TrackEvent trackEvent = holder.createTrackInfo(clipId, articleId, subjectId, fromPage, user);
        // Tags this event as a video tap so it is told apart from other opens with the same ids.
        trackEvent.detail = "video";
        StatisticalUtil.executeIuTask(trackEvent);
        // Unmutes the inline view before leaving for the preview activity.
        videoView.setMute(false);
        VideoPreviewActivity.startPreviewLooped(context, mp4Url, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
