/*
 * Click handler set on every thumbnail made by createImageView. It passes the tapped view to
 * showImageOptions, which opens the delete, review and cancel menu for that image.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageItemClickListener2 implements View.OnClickListener {
    final ImageListBase imageList;

    ImageItemClickListener2(ImageListBase imageList) {
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        imageList.showImageOptions(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
