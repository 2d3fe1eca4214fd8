/*
 * Opens an image viewer for a comment's pictures when clicked. Each original URL is first turned
 * into a thumbnail URL sized to the screen width, and the list is passed to ImgViewerIntents
 * starting at index 0.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.ApiUrls;
import com.dormevio.zhiyue.android.view.activity.intent.ImgViewerIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
class ImageClickListener implements View.OnClickListener {
    final TabloidCommentAdapter3 adapter;
    final String[] imageUrls;

    ImageClickListener(final TabloidCommentAdapter3 adapter, final String[] imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(final View widget) {
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        // The list is sized to the array length because exactly one URL is added per element; an
        // empty array still opens the viewer with an empty list.
        final List<String> urls = new ArrayList<>(this.imageUrls.length);
        final ZhiyueApplication application = (ZhiyueApplication) adapter.activity
                .getApplication();
        for (final String url0 : this.imageUrls) {
            // The display width in pixels is passed, with 0 as the last argument; on a screen 1080
            // pixels wide, each URL is requested with 1080.
            final String url = ApiUrls.thumbnailUrl(
                    url0,
                    application.getDisplayInfo()
                            .getDisplayMetrics().widthPixels, 0);
            urls.add(url);
        }

        // Index 0 starts the viewer at the first image; the remaining arguments are null and
        // false.
        ImgViewerIntents.openImages(adapter.activity, urls, 0, null, null, null,
                false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
