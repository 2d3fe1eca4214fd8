/*
 * Click handler installed on the grid's buttons once the image count has reached its maximum. It
 * shows the images-limit toast and still forwards the click to the holder's image-click callback,
 * if one is set.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddButtonClickListener implements View.OnClickListener {
    final ImageGridHolder holder;

    AddButtonClickListener(ImageGridHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        holder.activity.showToast(R.string.images_reach_limit);
        if (holder.imageClickCallback != null)
            holder.imageClickCallback.onImageClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
