/*
 * Turns a location fix for the post screen into an asynchronous AMap reverse-geocode request. The
 * raw "latitude,longitude" text travels with the RegeocodeLocationListener that receives the
 * address.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.dormevio.zhiyue.android.utils.AMapLocationManager;

class SubjectPostLocationListener implements AMapLocationManager.LocationChangeListener {
    final SubjectPostActivity activity;
    SubjectPostLocationListener(SubjectPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Updates are stopped on the first fix, so later fixes do not start more lookups while
        // updates stay stopped.
        activity.cityLocator.stopUpdates();
        String currentLocation = amapLocation.getLatitude() +
                "," + amapLocation.getLongitude();
        GeocodeSearch geocoderSearch = new GeocodeSearch(activity);
        // The query asks for addresses within 100 meters of the point, with coordinates in the
        // AMap system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(
                amapLocation.getLatitude(), amapLocation.getLongitude()),
                100, GeocodeSearch.AMAP);
        geocoderSearch.setOnGeocodeSearchListener(new RegeocodeLocationListener(this,currentLocation));
        // The result arrives later on the listener, not here.
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * Provider and status changes are ignored.
     */
    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
