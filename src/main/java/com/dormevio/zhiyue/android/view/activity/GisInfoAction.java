/*
 * JavaScript action "getGisInfo" that hands the device position to a WebView by loading a
 * javascript: URL that calls ZhiYue.gis. On first use, execute starts AMap "lbs" location. A known
 * fix is reported at once. If location is on but there is no fix yet, it sets pendingReport and
 * posts a GisRefreshTask that reports after five seconds. If location is off, it reports 0,0 at
 * once. onDestroy unregisters the listener and destroys the manager.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class GisInfoAction extends ActivityAction {

    Activity activity;
    WebView webView;
    static int actionId = 0;
    AMapLocationListener locationListener;
    /**
     * Most recent fix; while it is null, reportLocation sends 0,0.
     */
    AMapLocation lastLocation;
    LocationManagerProxy locationManager;

    /**
     * Set while a delayed report is waiting; reportLocation clears it, so GisRefreshTask skips a
     * report that has already been made.
     */
    boolean pendingReport = false;
    boolean locationEnabled = false;

    public GisInfoAction(Activity activity, WebView webView) {
        super("getGisInfo", actionId);
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void execute() {
        if (!locationEnabled) {
            locationEnabled = initLocation();
        }
        if (lastLocation != null) {
            reportLocation();
        } else {
            if (locationEnabled) {
                pendingReport = true;
                // The Handler is bound to the calling thread, so that thread needs a Looper; the
                // task fires after 5 * 1000 = 5000 ms.
                new Handler().postDelayed(new GisRefreshTask(this), 5 * 1000);
            } else {
                reportLocation();
            }
        }
    }

    /**
     * activity销毁时候销毁定位监听器
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared before teardown, so a later initLocation creates a new manager
        // instead of reusing a destroyed one.
        LocationManagerProxy locationManager = this.locationManager;
        this.locationManager = null;
        if (locationManager != null) {
            // 移除定位请求
            locationManager.removeUpdates(locationListener);
            // 销毁定位
            locationManager.destory();
        }

    }

    public boolean initLocation() {
        // The provider is queried only when no manager exists; otherwise the stored flag is
        // returned.
        if (locationManager == null) {
            locationManager = LocationManagerProxy.getInstance(activity);
            locationManager.setGpsEnable(true);
            try {
                // An exception from the provider check is ignored, which leaves locationEnabled
                // unchanged.
                locationEnabled = locationManager.isProviderEnabled("lbs");
            } catch (Exception e) {
            }

            if (locationEnabled) {
                // 获得终端存储的最近定位点，但是也有可能为null
                setLastLocation(locationManager.getLastKnownLocation("lbs"));
                // 请求网络定位更新，最小间隔30秒，最小距离10米
                locationManager.requestLocationUpdates("lbs", 30 * 1000, 10, getLocationListener());
            }
        }
        return locationEnabled;
    }

    public void setLastLocation(AMapLocation loc) {
        this.lastLocation = loc;
    }

    final void reportLocation() {
        String output = "0,0";
        if (lastLocation != null) {
            output = Double.toString(lastLocation.getLatitude()) + "," + Double.toString(lastLocation.getLongitude());
        }
        // For example, latitude 31.2 and longitude 121.5 produce
        // javascript:ZhiYue.gis(31.2,121.5).
        webView.loadUrl("javascript:ZhiYue.gis(" + output + ")");
        pendingReport = false;
    }

    /**
     * 获取定位监听器，首次调用时创建
     */
    public AMapLocationListener getLocationListener() {
        // The listener is created once and reused, so removeUpdates in onDestroy receives the same
        // object that was registered.
        if (locationListener == null)
            locationListener = new GisLocationListener(this);
        return locationListener;
    }
}
