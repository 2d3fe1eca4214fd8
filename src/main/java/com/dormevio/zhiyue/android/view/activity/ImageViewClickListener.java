/*
 * Click handler for a plain ImageView in the image viewer. It reaches the viewer through the
 * ImageHolder and passes the view to gotoImgOnClick, between the NBS trace engine's click enter
 * and exit hooks.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageViewClickListener implements View.OnClickListener {
    final ImageView imageView;
    final ImgViewerActivity.ImageHolder holder;

    ImageViewClickListener(ImgViewerActivity.ImageHolder imageHolder, ImageView imageView) {
        this.holder = imageHolder;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.holder.viewer.gotoImgOnClick(this.imageView);
        NBSEventTraceEngine.onClickEventExit();
    }
}
