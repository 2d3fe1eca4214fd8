/*
 * Each startLocation requests updates from AMap's "lbs" provider and posts a timeout on the main
 * looper. Whichever comes first calls stop: a fix, that provider being disabled, or the timeout.
 * stop clears the callback, so later events reach nobody. destory also releases the proxy, after
 * which startLocation builds a new one.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

/**
 * One location fix for choosing a region or an app: asks AMap once and reports the fix, its
 * absence, or a timeout when none came in time.
 */
public class RegionLocator implements AMapLocationListener {

    public interface LocateCallback {
        void onLocationUnavailable();

        void onLocationReceived(AMapLocation loc);

        void onLocationTimeout();
    }

    /**
     * 15 × 1000 = 15000 ms before onLocationTimeout fires.
     */
    static final long TIMEOUT_MILLIS = 15 * 1000;
    static final String PROVIDER = "lbs";

    final Activity activity;
    /**
     * Bound to the main looper, so the timeout runs on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    LocationManagerProxy locationProxy;
    LocateCallback callback;
    final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Captured before stop clears the field, so the callback can still be told.
            LocateCallback cb = callback;
            stop();
            if (cb != null) {
                cb.onLocationTimeout();
            }
        }
    };

    public RegionLocator(Activity activity) {
        this.activity = activity;
    }

    public void initLocation() {
        if (locationProxy == null) {
            // Built once, from the application context rather than the activity.
            locationProxy = LocationManagerProxy.getInstance(activity.getApplicationContext());
        }
    }

    public void startLocation(LocateCallback callback) {
        initLocation();
        // Replaces any earlier callback; the old one is not told.
        this.callback = callback;
        // When the provider is off, GPS is switched on through the proxy before asking.
        if (!locationProxy.isProviderEnabled(PROVIDER)) {
            locationProxy.setGpsEnable(true);
        }
        // -1 and 15 are the time and distance arguments; the first report ends the request anyway,
        // since onLocationChanged calls stop.
        locationProxy.requestLocationUpdates(PROVIDER, -1, 15, this);
        handler.postDelayed(timeout, TIMEOUT_MILLIS);
    }

    void stop() {
        handler.removeCallbacks(timeout);
        callback = null;
        if (locationProxy != null) {
            locationProxy.removeUpdates(this);
        }
    }

    public void destory() {
        stop();
        if (locationProxy != null) {
            locationProxy.destroy();
            locationProxy = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Same capture as the timeout; a fix arriving after stop finds callback null and is
        // dropped.
        LocateCallback cb = callback;
        stop();
        if (cb == null) {
            return;
        }
        // A null location is reported as unavailable rather than received.
        if (location != null) {
            cb.onLocationReceived(location);
        } else {
            cb.onLocationUnavailable();
        }
    }

    /**
     * The plain Android callback is ignored; only AMapLocation fixes count.
     */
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
        LocateCallback cb = callback;
        // Only the "lbs" provider going off ends the request; other providers are ignored.
        if (cb != null && PROVIDER.equals(provider)) {
            stop();
            cb.onLocationUnavailable();
        }
    }
}
