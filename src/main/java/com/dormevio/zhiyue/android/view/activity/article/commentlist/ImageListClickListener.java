/*
 * Opens the image viewer on a given list of image URLs at a fixed position; the comment holder
 * serves only to reach the adapter's activity.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageListClickListener implements View.OnClickListener {

    final CommentAdapter.Holder commentHolder;
    /**
     * The list and position are stored when the listener is made and are not re-read from the
     * holder on click.
     */
    final List imageUrls;
    final int position;

    ImageListClickListener(CommentAdapter.Holder commentHolder, List imageUrls, int position) {
        this.commentHolder = commentHolder;
        this.imageUrls = imageUrls;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImgViewerIntents.openImages(commentHolder.adapter.activity, imageUrls, position, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
