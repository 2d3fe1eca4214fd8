// Stand-in for the AMap location SDK (com.amap.api.location): there is no location service here,
// so no fix comes unless a run sets one with setFix(location). Listeners registered with
// requestLocationUpdates get the set fix on the main thread (at once, and again when a new one is
// set); getLastKnownLocation gives it.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationManagerProxy {

    public static final String NETWORK = "lbs";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<LocationManagerProxy> PROXIES = new ArrayList<LocationManagerProxy>();
    private static volatile AMapLocation fix;

    private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();
    private boolean gpsEnable;

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        LocationManagerProxy p = new LocationManagerProxy();
        synchronized (PROXIES) {
            PROXIES.add(p);
        }
        return p;
    }

    /** Sets (or with null clears) the fix that every proxy reports. */
    public static void setFix(AMapLocation location) {
        fix = location;
        List<LocationManagerProxy> all;
        synchronized (PROXIES) {
            all = new ArrayList<LocationManagerProxy>(PROXIES);
        }
        if (location != null) {
            for (LocationManagerProxy p : all) {
                p.deliver();
            }
        }
    }

    private void deliver() {
        final AMapLocation current = fix;
        final List<AMapLocationListener> targets;
        synchronized (this) {
            targets = new ArrayList<AMapLocationListener>(listeners);
        }
        if (current == null || targets.isEmpty()) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (AMapLocationListener l : targets) {
                    synchronized (LocationManagerProxy.this) {
                        if (!listeners.contains(l)) continue;
                    }
                    l.onLocationChanged(current);
                }
            }
        });
    }

    /**
     * This stub ignores the provider, minTime and minDistance and delivers only the fix given to
     * setFix; the real proxy uses them to schedule its fixes.
     */
    public void requestLocationUpdates(String provider, long minTime, float minDistance,
                                       AMapLocationListener listener) {
        synchronized (this) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }
        deliver();
    }

    public synchronized void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    /**
     * This stub answers true for every provider; the real proxy reports whether that provider is
     * on.
     */
    public boolean isProviderEnabled(String provider) {
        return true;
    }

    public AMapLocation getLastKnownLocation(String provider) {
        return fix;
    }

    public void destroy() {
        synchronized (this) {
            listeners.clear();
        }
        synchronized (PROXIES) {
            PROXIES.remove(this);
        }
    }

    public void destory() {
        destroy();
    }
}
