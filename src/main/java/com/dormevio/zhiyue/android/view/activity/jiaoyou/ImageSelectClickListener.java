/*
 * Routes a tap on one of the page's image slots to ImagePicker2, after first recording on the page
 * which ImageView was tapped.
 */
package com.dormevio.zhiyue.android.view.activity.jiaoyou;

import android.view.View;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.view.activity.ImagePicker2;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageSelectClickListener implements View.OnClickListener {
    final JiaoyouEditPage page;
    final ImageView imageView;
    final ImagePicker2 clickHandler;

    ImageSelectClickListener(JiaoyouEditPage page, ImageView imageView, ImagePicker2 clickHandler) {
        this.page = page;
        this.imageView = imageView;
        this.clickHandler = clickHandler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This is set before onImageClicked, so anything that reads page.currentImageView during
        // or after the pick sees this slot rather than one tapped earlier.
        page.currentImageView = imageView;
        clickHandler.onImageClicked(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
