/*
 * On a click, turns every stored image URL into a thumbnail URL sized to the screen width and
 * hands the whole list to the image viewer. It reads the activity from the adapter at click time,
 * so the adapter's activity must be set by then.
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

/**
 * Opens every image of a detail-screen comment in the image viewer, starting at the first.
 */
@NBSInstrumented
class ImagePreviewClickListener implements View.OnClickListener {
    final TabloidCommentAdapter adapter;
    final String[] imageUrls;

    ImagePreviewClickListener(final TabloidCommentAdapter adapter, final String[] imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onClick(final View widget) {
        // The enter and exit calls bracket the handler body for the click tracing agent; exit must
        // stay the last step.
        NBSEventTraceEngine.onClickEventEnter(widget, this);
        final List<String> urls = new ArrayList<>(this.imageUrls.length);
        final ZhiyueApplication application = (ZhiyueApplication) adapter.activity.getApplication();
        for (final String url0 : this.imageUrls) {
            // Width is the screen width in pixels from the app's display info; the list keeps the
            // order of imageUrls.
            urls.add(ApiUrls.thumbnailUrl(url0,
                    application.getDisplayInfo().getDisplayMetrics().widthPixels, 0));
        }
        ImgViewerIntents.openImages(adapter.activity, urls, 0, null, null, null, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
