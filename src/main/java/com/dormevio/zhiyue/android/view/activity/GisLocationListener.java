/*
 * Feeds each non-null AMap fix into GisInfoAction and, when the action has a report waiting, sends
 * it at once; the plain Location callbacks and provider events are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Keeps the page's location action up to date: each fix becomes its last location, and a report
 * that was waiting for a fix goes out at once.
 */
class GisLocationListener implements AMapLocationListener {
    final GisInfoAction action;

    GisLocationListener(GisInfoAction action) {
        this.action = action;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null fix changes nothing, so the last location and any waiting report stay as they
        // were.
        if (location == null) {
            return;
        }
        action.setLastLocation(location);
        // The flag is read after the fix is stored, so the waiting report goes out with this new
        // location.
        if (action.pendingReport) {
            action.reportLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
