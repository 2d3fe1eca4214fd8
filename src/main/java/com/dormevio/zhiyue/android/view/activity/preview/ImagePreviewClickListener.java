/*
 * Opens the image viewer over the adapter's whole draft list, starting at the tapped row's
 * position; the activity comes from the enclosing preview view through getPreviewView.
 */
package com.dormevio.zhiyue.android.view.activity.preview;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {
    final ArticlePreviewView.ImageListAdapter adapter;
    final int position;

    ImagePreviewClickListener(ArticlePreviewView.ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The list passed includes any video entries, so position matches the adapter's row index.
        ImgViewerIntents.openDraftImages(this.adapter.getPreviewView().activity, this.adapter.images, this.position, null, null, null, false, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
