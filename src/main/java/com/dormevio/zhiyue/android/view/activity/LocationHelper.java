/*
 * Finds the device position with AMap "lbs" location and reports progress through
 * LocationCallback. locate reuses a last known fix if it is at most 30 minutes old. Otherwise it
 * requests live updates and signals onLocating. Accepted fixes are kept in the shared ZhiyueModel
 * rather than here, and getLocation reads them back from there. release stops updates and destroys
 * the manager.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class LocationHelper {

    private boolean enable = false;
    private Context context;
    /**
     * Callback passed to the latest locate call; it may be null, and every use is null-checked.
     */
    LocationCallback callback;
    AMapLocationListener listener = new LocationHelperListener(this);
    LocationManagerProxy locationManager;

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, the oldest age at which a fix still counts as fresh.
     */
    private static long maxLocationAgeMs = 30 * 60 * 1000;

    public interface LocationCallback {

        void onDisabled();

        void onLocating();

        void onLocated(AMapLocation location);

    }

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void locate(LocationCallback callback) {

        this.callback = callback;

        // 初始化定位
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(context);
        }
        // The provider check runs on every call, so a location setting changed between calls is
        // picked up.
        locationManager.setGpsEnable(true);
        try {
            enable = locationManager.isProviderEnabled("lbs");
        } catch (Exception e) {
        }

        if (enable) {
            AMapLocation location = locationManager.getLastKnownLocation("lbs");

            // storeIfFresh both tests and saves, so when it returns true the model already holds
            // this fix.
            if (storeIfFresh(location)) {

                // already has fresh
                // location
                if (callback != null) {
                    callback.onLocated(getLocation());
                }

            } else {

                // fresh location manually
                locationManager.removeUpdates(listener);
                // 采用网络定位
                locationManager.requestLocationUpdates("lbs", 0, 0, listener);

                if (callback != null) {
                    callback.onLocating();
                }
            }

        } else {

            if (callback != null) {
                callback.onDisabled();
            }
        }
    }

    final boolean storeIfFresh(AMapLocation location) {
        boolean stored = false;
        // A fix counts as fresh when its time plus the maximum age is not before now: a fix 10
        // minutes old passes, one 31 minutes old fails.
        if (location != null && location.getTime() + maxLocationAgeMs >= System.currentTimeMillis()) {
            AMapLocation loc = getLocation();
            // A fix older than the stored one is not written, so the model's location does not go
            // back in time; equal times are accepted.
            if (loc == null || loc.getTime() <= location.getTime()) {
                ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
                // Without a model nothing is stored and false is returned, which sends locate into
                // a live request.
                if (zhiyueModel != null) {
                    zhiyueModel.setLocation(location);
                    stored = true;
                }
            }
        }
        return stored;
    }

    public AMapLocation getLocation() {
        ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        return zhiyueModel != null ? zhiyueModel.getLocation() : null;
    }

    public void release() {
        // The field is cleared before teardown, so a later locate creates a new manager instead of
        // reusing a destroyed one.
        LocationManagerProxy locationManager = this.locationManager;
        this.locationManager = null;
        if (locationManager != null) {
            // 移除定位请求
            locationManager.removeUpdates(listener);
            // 销毁定位
            locationManager.destory();
        }
    }
}
