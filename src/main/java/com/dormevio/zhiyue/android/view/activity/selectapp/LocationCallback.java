/*
 * Receives the result of a location request for SelectAppListActivity and then builds the list. A
 * fix is stored as "longitude,latitude" in the activity's lbs. Unavailability uses the lbs the
 * activity already holds. A timeout schedules a ReloadRunnable five seconds later.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.region.RegionLocator;

class LocationCallback implements RegionLocator.LocateCallback {
    final SelectAppListActivity activity;
    final Handler handler;

    LocationCallback(SelectAppListActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onLocationUnavailable() {
        activity.initList(activity.lbs);
    }

    @Override
    public void onLocationReceived(AMapLocation loc) {
        if (StringUtils.isNotBlank(Double.toString(loc.getLatitude())) && StringUtils.isNotBlank(Double.toString(loc.getLongitude()))) {
            // Longitude comes before latitude; for example, 116.4 and 39.9 give "116.4,39.9".
            activity.lbs = Double.toString(loc.getLongitude()) + "," + Double.toString(loc.getLatitude());
            activity.initList(activity.lbs);
        } else {
            activity.initList(activity.lbs);
        }
    }


    @Override
    public void onLocationTimeout() {
        // After 5 * 1000 = 5000 ms the list is built with the lbs the activity holds at that
        // moment; location is not requested again.
        handler.postDelayed(new ReloadRunnable(this), 5 * 1000);
    }
}
