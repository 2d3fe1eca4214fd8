package com.dormevio.zhiyue.android.utils;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;

/**
 * The posting screens' locator: AMapLocationManager's fix (the last known one when fresh, else
 * updates), handed to a one-method callback as well. stopLocation and destory stop the updates;
 * destory also drops the callback.
 */
public class LocationHelper extends AMapLocationManager {

    public interface LocationCallback {
        void onLocationChanged(AMapLocation location);
    }

    private LocationCallback callback;

    public LocationHelper() {
        super();
    }

    public void setListener(final LocationCallback callback) {
        this.callback = callback;
        setListener(callback == null ? null : new LocationChangeListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                if (LocationHelper.this.callback != null) {
                    LocationHelper.this.callback.onLocationChanged(loc);
                }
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
        });
        // A fix taken before the callback came is handed over at once.
        AMapLocation known = getLocation();
        if (callback != null && known != null) {
            callback.onLocationChanged(known);
        }
    }

    public void stopLocation() {
        stopUpdates();
    }

    public void destory() {
        stopUpdates();
        callback = null;
        setListener((LocationChangeListener) null);
    }
}
