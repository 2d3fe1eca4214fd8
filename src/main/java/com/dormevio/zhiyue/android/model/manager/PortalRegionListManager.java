/*
 * Pages the portal's regions near the user as one list stored under the key "". It also searches
 * regions by keyword without keeping the result, and holds the user's selected region. The
 * selection is read from the user settings as JSON the first time it is asked for. It is written
 * back there whenever the server answers with a region that has an id, and setting and reading it
 * share the object's lock.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.meta.region.PortalStartup;
import org.apache.http.HttpException;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegions;
import com.dormevio.zhiyue.android.utils.json.JsonHelper;
import com.dormevio.zhiyue.android.utils.json.JsonWriter;
import java.util.List;

public class PortalRegionListManager {
    final ZhiyueModel model;

    public PortalRegionListManager(ZhiyueModel model) {
        this.model = model;
    }

    private final ListPages<PortalRegions> pages = new ListPages<PortalRegions>(new ListPages.Items<PortalRegions>() {
        @Override
        public List<?> of(PortalRegions page) {
            return page.getItems();
        }
    });
    /**
     * The cached selection; null until it is read from the settings or set by portalSetRegion.
     */
    private PortalRegion selected;

    /**
     * The portal's regions near the user, first page.
     */
    public PortalRegions loadNew(String appId, String deviceId, String lbs, String size)
            throws HttpException, ApiException {
        PortalRegions page = model.getApi().listPortalRegions(appId, deviceId, lbs, "0", size);
        // The next cursor is stored as the decimal text of getLongNext(), so a page reporting 0
        // stores "0", which loadMore treats as the end.
        pages.putFirst("", page, page != null ? String.valueOf(page.getLongNext()) : null);
        return page;
    }

    public int loadMore(String appId, String deviceId, String lbs, PortalRegions known, String size)
            throws HttpException, ApiException {
        // The caller's known page wins when it carries a positive next value (for example, 40
        // gives "40"); otherwise the stored cursor is used.
        String next = known != null && known.getLongNext() > 0 ? String.valueOf(known.getLongNext()) : pages.next("");
        // At the end of the list this returns 0 and makes no request.
        if ("0".equals(next)) {
            return 0;
        }
        PortalRegions page = model.getApi().listPortalRegions(appId, deviceId, lbs, next, size);
        return pages.append("", page, page != null ? String.valueOf(page.getLongNext()) : null);
    }

    public PortalRegions getItems() {
        return pages.get("");
    }

    public void clear() {
        pages.clearAll();
    }

    /**
     * The regions whose name matches the keyword.
     */
    public PortalRegions search(String keyword, String appId, String deviceId, String lbs, String size)
            throws HttpException, ApiException {
        // Always starts at offset "0" and leaves the paged list untouched.
        return model.getApi().listPortalRegionsByCode(appId, deviceId, lbs, "0", size, keyword);
    }

    /**
     * The region the user selected last (this run, else the stored one); null when none.
     */
    public synchronized PortalRegion getSelectedRegionLocal() {
        if (selected == null) {
            // The settings are read only while nothing is cached; an empty or missing string
            // leaves the result null.
            String json = model.getUserSettings().getSelectedRegion();
            if (json != null && json.length() > 0) {
                try {
                    selected = new JsonHelper().parseObjectUsingField(json, PortalRegion.class);
                } catch (ApiException e) {
                    // Unparseable JSON yields null, and because selected stays null the settings
                    // are parsed again on the next call.
                    selected = null;
                }
            }
        }
        return selected;
    }

    // Server calls of this area, made for the screens.

    /**
     * Selects the user's region on the server and remembers it (also across starts); a refusal
     * (an answer without a region id) is not remembered.
     */
    public PortalRegion portalSetRegion(String snsRegion) throws HttpException, ApiException {
        PortalRegion region = model.getApi().portalSetRegion(snsRegion);
        if (region != null && region.getId() != null) {
            // Memory is updated under the lock before the settings write, so
            // getSelectedRegionLocal returns the new region even if storing it fails.
            synchronized (this) {
                selected = region;
            }
            try {
                model.getUserSettings().setSelectedRegion(JsonWriter.toJson(region));
            } catch (Exception e) {
                // The selection stays in memory only.
            }
        }
        return region;
    }

    public PortalStartup portalStartup(String regionId) throws HttpException, ApiException {
        return model.getApi().portalStartup(regionId);
    }
}
