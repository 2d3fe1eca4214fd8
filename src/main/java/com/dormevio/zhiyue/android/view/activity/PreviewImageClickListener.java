/*
 * Opens the image preview dialog over the whole image list when a preview item's image is tapped,
 * starting at the index of the draft tagged on the item view. The index comes from a path match,
 * so it is -1 if that draft is no longer in the list.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.view.widget.ImagePreviewDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewImageClickListener implements View.OnClickListener {
    final ImageListBase imageList;
    final View itemView;

    PreviewImageClickListener(ImageListBase imageListBase, View view) {
        this.imageList = imageListBase;
        this.itemView = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ImageDraftImpl impl = (ImageDraftImpl) itemView.getTag();
        int i = imageList.indexOfImage(impl);
        ImagePreviewDialog.show(imageList.activity, imageList.activity
                .getLayoutInflater(), imageList.images, i, null);
        NBSEventTraceEngine.onClickEventExit();
    }
}
