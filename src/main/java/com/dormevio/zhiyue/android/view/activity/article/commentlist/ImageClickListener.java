/*
 * Opens the image viewer over a grid adapter's image URLs, starting at the clicked cell's position
 * and using the adapter's activity; the remaining arguments are fixed null and false values.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final CommentAdapter.ImageGridAdapter outer;
    /**
     * The position is fixed when the listener is built, so each grid cell needs its own instance.
     */
    final int position;

    ImageClickListener(CommentAdapter.ImageGridAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImgViewerIntents.openImages(outer.adapter.activity, outer.imageUrls, position, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
