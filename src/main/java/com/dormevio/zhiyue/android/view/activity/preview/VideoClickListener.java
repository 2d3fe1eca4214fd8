/*
 * Starts the video preview screen for the tapped draft video, using the activity reached through
 * the adapter's enclosing preview view. The item is fixed when the row is built, not looked up by
 * position at tap time.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.activity.video.VideoPreviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class VideoClickListener implements View.OnClickListener {
    final ArticlePreviewView.ImageListAdapter adapter;
    final ImageDraftImpl imageDraft;

    VideoClickListener(ArticlePreviewView.ImageListAdapter adapter, ImageDraftImpl imageDraft) {
        this.adapter = adapter;
        this.imageDraft = imageDraft;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VideoPreviewActivity.startPreview(this.adapter.getPreviewView().activity, this.imageDraft.getVideoPath());
        NBSEventTraceEngine.onClickEventExit();
    }
}
