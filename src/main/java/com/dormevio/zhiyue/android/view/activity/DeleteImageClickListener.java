/*
 * Removes one preview item when its delete button is tapped. The draft tagged on the item view is
 * looked up by path, dropped from the image list, and its view is recycled and removed from the
 * container at the same index; then the buttons and the count listener are refreshed.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.utils.bitmap.ImageViewRecycler;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DeleteImageClickListener implements View.OnClickListener {
    final ImageListBase imageList;
    final View itemView;

    DeleteImageClickListener(ImageListBase imageListBase, View view) {
        this.imageList = imageListBase;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImageDraftImpl impl = (ImageDraftImpl) itemView.getTag();
        int i = imageList.indexOfImage(impl);
        // -1 means no draft in the list has this path, so nothing is removed. The exit trace call
        // still runs here so the enter and exit calls stay paired.
        if (i == -1) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // One index i serves both the list and the container, so this relies on the container's
        // first children being in the same order as images.
        imageList.images.remove(i);
        ImageViewRecycler.recycleView(imageList.container.getChildAt(i));
        imageList.container.removeViewAt(i);
        imageList.updateButtons();

        if (imageList.countListener != null) {
            imageList.countListener.onImageCountChanged(imageList.maxCount, imageList.images
                    .size());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
