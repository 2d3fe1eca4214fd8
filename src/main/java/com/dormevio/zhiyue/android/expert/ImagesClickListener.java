/*
 * Opens the image viewer for a row's images: each image id becomes a thumbnail URL sized to the
 * screen width, and the viewer starts at the first one.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImagesClickListener implements View.OnClickListener {
    final ArticleItemBinder binder;
    /**
     * Raw list read as strings; each element must be a String image id or the loop's cast fails.
     */
    final List imageIds;

    ImagesClickListener(ArticleItemBinder binder, List imageIds) {
        this.binder = binder;
        this.imageIds = imageIds;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<String> imageUrls = new ArrayList<String>();
        for (String imageId : (List<String>) imageIds) {
            // The width is the screen's pixel width, read at click time.
            imageUrls.add(ApiUrls.thumbnailUrl(imageId, ZhiyueApplication
                    .getInstance().getScreenInfo().getDisplayMetrics().widthPixels, 0));
        }
        ImgViewerIntents.openImages(
                binder.adapter.activity, imageUrls, 0,
                null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
