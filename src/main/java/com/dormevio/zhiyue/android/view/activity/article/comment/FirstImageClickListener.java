/*
 * Opens the image viewer on a comment's image list, starting at the first image, when tapped.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class FirstImageClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final List               images;

    FirstImageClickListener(CommentAdapter.CommentAdapterOwner holder, List images) {
        this.holder = holder;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The index is fixed at 0 whichever view was tapped; ImageIndexClickListener is the
        // variant that carries its own starting index.
        ImgViewerIntents.openImages(holder.adapter.activity, images, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
