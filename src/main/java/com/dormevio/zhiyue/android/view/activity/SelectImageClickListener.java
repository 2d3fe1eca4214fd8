/*
 * Add-button handler used while the grid is below its limit. It first notifies the image-click
 * callback, if one is set, and then opens the camera through the holder's picker.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectImageClickListener implements View.OnClickListener {
    final ImageGridHolder holder;

    SelectImageClickListener(ImageGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.imageClickCallback != null)
            holder.imageClickCallback.onImageClick(v);
        holder.imagePicker.openCamera();
        NBSEventTraceEngine.onClickEventExit();
    }
}
