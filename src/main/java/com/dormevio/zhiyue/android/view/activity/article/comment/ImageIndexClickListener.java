/*
 * Opens the image viewer on a given URL list at a given starting index, both fixed when the
 * listener is built.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
class ImageIndexClickListener implements View.OnClickListener {
    final CommentAdapter.CommentAdapterOwner holder;
    final List               urls;
    final int                index;

    ImageIndexClickListener(CommentAdapter.CommentAdapterOwner holder, List urls, int index) {
        this.holder = holder;
        this.urls = urls;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike FirstImageClickListener, the viewer starts at the stored index, so a listener
        // built with index 2 opens at the third URL.
        ImgViewerIntents.openImages(holder.adapter.activity, urls, index, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }

}
