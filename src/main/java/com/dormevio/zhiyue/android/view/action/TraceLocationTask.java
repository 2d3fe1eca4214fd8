/*
 * Reports one location sample to the server. query builds a longitude,latitude string, a flag for
 * whether any location provider is on and a permission code, then sends them with the type through
 * the model's traceLbs. As a QueryTask it needs a network connection and reports failures through
 * the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.ZhiyueApplication;

public class TraceLocationTask extends QueryTask<QueryTask.QueryResult> {
    private AMapLocation location;
    private Context context;
    private String type;

    public TraceLocationTask(AMapLocation location, Context context, String type) {
        this.location = location;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void query(QueryTask.QueryResult result)
            throws Exception {
        // Longitude comes first; for example, longitude 116.4 and latitude 39.9 give "116.4,39.9".
        String local = Double.toString(location.getLongitude()) + "," + Double.toString(location.getLatitude());
        int lbs = 0;
        int permission = 0;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // lbs is 1 if either the network provider or the GPS provider is enabled, otherwise 0.
        if (network || gps) {
            lbs = 1;
        }
        // 1: no runtime permission needed, 2: not granted, 3: granted
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            permission = 1;
        } else {
            if (hasLocationPermission()) {
                permission = 3;
            } else {
                permission = 2;
            }
        }
        // The result is never filled in, so the callback gets a null result and learns of failure
        // only through an exception.
        ZhiyueApplication.getInstance().getZhiyueModel().traceLbs(local, lbs, permission, type);
     }

    private boolean hasLocationPermission() {
        // Fine location is checked first, and coarse alone also counts as granted, so either
        // permission gives code 3.
        int result = PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            result = PermissionChecker.checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }
}
