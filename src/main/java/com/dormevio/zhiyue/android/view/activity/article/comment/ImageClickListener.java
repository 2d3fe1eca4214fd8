/*
 * Opens the image viewer on the grid adapter's image URLs, starting at this cell's position.
 */
package com.dormevio.zhiyue.android.view.activity.article.comment;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

// 点击评论图片列表中查看图片的监听器
@NBSInstrumented
class ImageClickListener implements View.OnClickListener {

    final CommentAdapter.ImageGridAdapter holder;
    final int                         position;

    /**
     * position is fixed when the listener is built, so each cell needs its own listener; the value
     * becomes the starting index into holder.imgUrls.
     */
    ImageClickListener(CommentAdapter.ImageGridAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImgViewerIntents.openImages(holder.adapter.activity, holder.imgUrls, position, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
