/*
 * Background query run at splash that loads the app's clips synchronously into the result holder,
 * then loads app resources in local mode, logging a step before and after.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SplashClipQueryTask extends QueryTask<ClipMetaList> {
    final SplashActivity activity;

    SplashClipQueryTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void query(
            com.dormevio.zhiyue.android.view.action.QueryTask<ClipMetaList>.QueryResult holder)
            throws Exception {
        activity.logStep("ZhiyueApplication1query--");

        // Only the appClips part of the loader's result is kept; this is what SplashClipCallback
        // later receives.
        holder.result = new com.dormevio.zhiyue.android.view.action.ClipsLoader(
                activity.zhiyueApplication).syncLoad().appClips;

        // The resource load uses LOCAL mode and its return value is not kept; an exception from
        // either load propagates out of query.
        activity.zhiyueApplication.getZhiyueModel().loadAppResource(CachedProvider.LoadMode.LOCAL,
                activity.zhiyueApplication.getAppId());

        activity.logStep("ZhiyueApplication1query--");
    }
}
