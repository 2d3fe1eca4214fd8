/*
 * Click handler for the zoomable subsampling image in the viewer. Like the plain ImageView
 * handler, it forwards the view through the holder's viewer to gotoImgOnClick.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubsampleClickListener implements View.OnClickListener {
    final SubsamplingScaleImageView imageView;
    final ImgViewerActivity.ImageHolder holder;

    SubsampleClickListener(ImgViewerActivity.ImageHolder imageHolder, SubsamplingScaleImageView subsamplingScaleImageView) {
        this.holder = imageHolder;
        this.imageView = subsamplingScaleImageView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The stored view is passed rather than v, so the target is fixed when the listener is
        // built.
        this.holder.viewer.gotoImgOnClick(this.imageView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
