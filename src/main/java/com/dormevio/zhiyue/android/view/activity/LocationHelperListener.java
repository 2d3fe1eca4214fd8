/*
 * Handles the AMap fixes a LocationHelper asked for: storeIfFresh decides whether a fix is kept,
 * and only a kept fix stops the updates and reaches the helper's callback. The plain Location
 * callbacks and provider events do nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.location.Location;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Takes the fix that a LocationHelper asked for: a fix that is fresh is kept in the model and told
 * to the helper's callback, and the updates stop; a stale or missing one waits for the next.
 */
class LocationHelperListener implements AMapLocationListener {
    final LocationHelper helper;

    LocationHelperListener(LocationHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix the helper rejects leaves updates running for the next one.
        if (!helper.storeIfFresh(location)) {
            return;
        }
        if (helper.locationManager != null) {
            // Removing this listener stops later fixes, so the callback runs once for this
            // registration.
            helper.locationManager.removeUpdates(this);
        }
        if (helper.callback != null) {
            // Passes the location the helper stored, not the raw fix.
            helper.callback.onLocated(helper.getLocation());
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
