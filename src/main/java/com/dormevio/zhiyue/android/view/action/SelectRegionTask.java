/*
 * Resolves the region to use and hands it to the callback, which may receive null. It takes the
 * locally saved selection if there is one, and otherwise the region from a server startup call.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

class SelectRegionTask extends BaseAsyncTask<Void, Void, PortalRegion> {
    final PortalRegionLoader loader;
    final PortalRegionLoader.RegionCallback callback;

    SelectRegionTask(PortalRegionLoader loader, PortalRegionLoader.RegionCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    protected PortalRegion doInBackground(Void... params) {
        return loadSelectedRegion(params);
    }

    @Override
    protected void onPostExecute(PortalRegion region) {
        deliverRegion(region);
    }

    protected PortalRegion loadSelectedRegion(Void... params) {
        PortalRegionListManager manager = loader.zhiyueModel
                .getPortalRegionListManager();
        PortalRegion selectedRegion = manager.getSelectedRegionLocal();
        // When a local selection exists it is returned at once, and a separate startup task is
        // launched without waiting for it.
        if (selectedRegion != null) {
            // preload
            loader.loadStartup();
        } else {

            selectedRegion = null;
            try {
                // Without a local selection, the startup response supplies the region. A missing
                // startup or region, or any exception, leaves the result null.
                PortalStartup startup = manager.portalStartup(null);
                if (startup != null && startup.getRegion() != null) {
                    selectedRegion = startup.getRegion();
                }
            } catch (Exception ignore) {
            }
        }

        return selectedRegion;
    }

    protected void deliverRegion(PortalRegion region) {
        // Base post-execute handling runs before the callback, and a null callback skips delivery.
        super.onPostExecute(region);
        if (callback != null) {
            callback.onRegion(region);
        }
    }

}
