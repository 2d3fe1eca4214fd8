/*
 * Callback for the splash clip query: hands the loaded clip list to SplashActivity after
 * converting it with convertClips, then logs a step with the clip count.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SplashClipCallback implements QueryTask.QueryCallback {
    final SplashActivity activity;

    SplashClipCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exception, Object result, int rc) {
        // The result is cast to ClipMetaList; the exception and rc are passed on but not
        // inspected, so a failed query still reaches onClipsLoaded with whatever the result holds.
        onClipResult(exception, (ClipMetaList) result, rc);
    }

    @Override
    public void onBegin() {
    }

    public void onClipResult(final Exception ex, final ClipMetaList clips,
            final int rc) {
        activity.onClipsLoaded(activity.convertClips(clips));
        activity.logStep("ZhiyueApplication1"
                + (clips == null ? "null" : clips.size()) + "--query--");
    }
}
