/*
 * Routes the splash screen by the detected portal region: with no region or a blank app id it
 * opens the region list, otherwise it starts the square splash for that region's app id, and in
 * both cases it finishes the splash activity afterwards.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.action.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.activity.intent.SquareSplashIntents;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;

class SplashRegionCallback implements PortalRegionLoader.RegionCallback {
    final SplashActivity activity;

    SplashRegionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegion(PortalRegion region) {
        if (region == null || StringUtils.isBlank(region.getAppId())) {
            // PortalRegionListActivity.c is called with a null second argument on this path.
            PortalRegionListActivity.c(activity.getActivity(), null);
            activity.finish();
        } else {
            SquareSplashIntents.startSquareSplash(activity.getActivity(), region.getAppId());
            activity.finish();
        }
    }
}
