/*
 * Click handler in the image viewer that passes the img URL of the item at the current index to
 * openImageUrl, between the NBS trace hooks. The index is read at click time, so it follows page
 * changes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewerImageClickListener implements View.OnClickListener {
    final ImgViewerActivity viewer;

    ViewerImageClickListener(ImgViewerActivity imgViewerActivity) {
        this.viewer = imgViewerActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.viewer.openImageUrl(((ImgViewerIntents.ImageItem) this.viewer.imageUrls.get(this.viewer.currentIndex)).img);
        NBSEventTraceEngine.onClickEventExit();
    }
}
