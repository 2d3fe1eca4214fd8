/*
 * Sets the portal region by id through the region list manager in the background and passes the
 * region it returns to the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

class SetRegionTask extends BaseAsyncTask<Void, Void, PortalRegion> {
    final PortalRegionLoader loader;
    final String regionId;
    final PortalRegionLoader.RegionCallback callback;

    SetRegionTask(PortalRegionLoader loader, String regionId,
                  PortalRegionLoader.RegionCallback callback) {
        this.loader = loader;
        this.regionId = regionId;
        this.callback = callback;
    }

    @Override
    protected PortalRegion doInBackground(Void... params) {
        return loadRegion(params);
    }

    @Override
    protected void onPostExecute(PortalRegion region) {
        deliverRegion(region);
    }

    protected PortalRegion loadRegion(Void... params) {
        PortalRegionListManager manager = loader.zhiyueModel.getPortalRegionListManager();
        PortalRegion region = null;

        try {
            // Any exception is swallowed, so a failed call reaches the callback as a null region,
            // the same as a call that returns null.
            region = manager.portalSetRegion(regionId);
        } catch (Exception ignore) {
        }

        return region;
    }

    protected void deliverRegion(PortalRegion region) {
        // Base post-execute handling runs before the callback, and a null callback skips delivery.
        super.onPostExecute(region);
        if (callback != null) {
            callback.onRegion(region);
        }
    }
}
