/*
 * Takes a location fix and stores it on the activity as a "latitude,longitude" string in lbs. It
 * then starts an asynchronous reverse-geocode query whose result RegeocodeListener handles,
 * filling in the activity's address. The provider status callbacks do nothing.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.AMapLocationManager;

class LocationUpdateListener implements AMapLocationManager.LocationChangeListener {

    final HelpTougaoActivity activity;

    LocationUpdateListener(HelpTougaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Updates are stopped right away, so one fix drives one address lookup.
        activity.locationHelper.stopUpdates();
        activity.lbs = location.getLatitude() + "," + location.getLongitude(); // 地理位置
        // 根据经纬度获取地址信息
        GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
        geocoderSearch.setOnGeocodeSearchListener(new RegeocodeListener(LocationUpdateListener.this));
        // The query covers a radius of 100 around the fix in the AMap coordinate system, and the
        // listener set above receives the answer.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 100, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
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
