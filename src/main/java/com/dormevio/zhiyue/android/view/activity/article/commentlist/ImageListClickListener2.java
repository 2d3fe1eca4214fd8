/*
 * Opens the image viewer for one comment's images, starting at index 0 whatever image was tapped,
 * with the adapter's activity as the context.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageListClickListener2 implements View.OnClickListener {
    final CommentAdapter.Holder holder;
    /**
     * Untyped list passed as-is to the viewer.
     */
    final List imageList;

    ImageListClickListener2(CommentAdapter.Holder holder, List imageList) {
        this.holder = holder;
        this.imageList = imageList;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Starts at index 0, and the remaining viewer options are passed as null or false.
        ImgViewerIntents.openImages(holder.adapter.activity, imageList, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
