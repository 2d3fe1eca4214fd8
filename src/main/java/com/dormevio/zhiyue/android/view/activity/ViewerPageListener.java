/*
 * Page-change listener for the image viewer's pager. It extends the viewer's own PagerListener and
 * adds three steps: dismissing the loading indicator, hiding the progress label and loading the
 * new page's image.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.dormevio.zhiyue.android.view.widget.loading.LoadingIndicator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Hides loading UI left from the previous page, then loads the item. It reads
 * currentIndex after super.onPageSelected, not the position argument.
 */
@NBSInstrumented
class ViewerPageListener extends ImgViewerActivity.PagerListener {
    final ImgViewerActivity viewer;

    ViewerPageListener(ImgViewerActivity imgViewerActivity) {
        // PagerListener is an inner class of ImgViewerActivity, so its constructor needs the
        // enclosing instance through this qualified super call.
        imgViewerActivity.super();
        this.viewer = imgViewerActivity;
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        super.onPageSelected(position);
        LoadingIndicator.dismissLoading();
        this.viewer.progressText.setVisibility(View.GONE);
        this.viewer.loadImage(this.viewer.currentIndex, (ImgViewerIntents.ImageItem) this.viewer.imageUrls.get(this.viewer.currentIndex));
        NBSEventTraceEngine.onPageSelectedExit();
    }
}
