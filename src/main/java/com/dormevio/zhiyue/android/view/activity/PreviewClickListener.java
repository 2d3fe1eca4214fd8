/*
 * Secondary-button handler that opens the image picker with the current list, in multi-select mode
 * when maxCount is above 1. When some but not all slots are filled and a callback is set, the
 * picker opens only while the hint view is visible; in every other case it opens. Afterwards the
 * callback, if set, gets the click.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {
    final ImageGridHolder holder;

    PreviewClickListener(ImageGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (holder.images.size() > 0 && holder.images.size() < holder.maxCount && holder.imageClickCallback != null) {
            if (holder.hintView.getVisibility() == View.VISIBLE) {
                holder.imagePicker.pickImage(holder.maxCount > 1, holder.maxCount, holder.images);
            }
        } else {
            holder.imagePicker.pickImage(holder.maxCount > 1, holder.maxCount, holder.images);
        }
        if (holder.imageClickCallback != null) {
            holder.imageClickCallback.onImageClick(v);
        }
        NBSEventTraceEngine.onClickEventExit();

    }
}
