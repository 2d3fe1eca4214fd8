/*
 * Plays a card's video when its cover is tapped. It sends the stored track event, then opens the
 * video preview with the holder's context and the mp4 URL, all between the tracing engine's enter
 * and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity.card;

import android.view.View;

import com.dormevio.zhiyue.android.utils.StatisticalUtil;
import com.dormevio.zhiyue.android.view.action.ActionFactory;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    final CardViewHolder holder;
    final ActionFactory.TrackEvent shareInfo;
    final String mp4Url;

    VideoClickListener(CardViewHolder holder, ActionFactory.TrackEvent shareInfo, String mp4Url) {
        this.holder = holder;
        this.shareInfo = shareInfo;
        this.mp4Url = mp4Url;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The track is sent before the preview is started.
        StatisticalUtil.executeTrackTask(shareInfo);
        VideoPreviewActivity.startPreview(holder.context, mp4Url);
        NBSEventTraceEngine.onClickEventExit();
    }
}
