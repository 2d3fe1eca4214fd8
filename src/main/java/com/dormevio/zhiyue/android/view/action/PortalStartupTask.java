/*
 * Fetches portal startup data in the background by calling the region list manager's portalStartup
 * with null. Any failure is swallowed and null is returned. The class adds no onPostExecute, so
 * nothing here uses the result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.manager.PortalRegionListManager;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

class PortalStartupTask extends BaseAsyncTask<Void, Void, PortalStartup> {

    final PortalRegionLoader loader;

    PortalStartupTask(PortalRegionLoader loader) {
        this.loader = loader;
    }

    @Override
    protected PortalStartup doInBackground(Void... params) {
        return loadStartup(params);
    }

    protected PortalStartup loadStartup(Void... params) {
        PortalRegionListManager manager = loader.zhiyueModel.getPortalRegionListManager();
        PortalStartup startup = null;

        try {
            startup = manager.portalStartup(null);
        } catch (Exception ignore) {
        }

        return startup;
    }

}
