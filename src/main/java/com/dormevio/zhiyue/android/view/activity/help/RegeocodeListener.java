/*
 * Receives the reverse-geocode answer for a location fix and picks one address string for the
 * activity, reached through the location listener. The building name is preferred, then the
 * neighborhood, then the full formatted address. locationType is set to 0 only when an address was
 * set. Forward geocode results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    final LocationUpdateListener locationListener;

    RegeocodeListener(LocationUpdateListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only result code 0 is acted on; any other code, or a null result or address, leaves
        // address and locationType as they were.
        if (rCode == 0) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                // For example, a result with an empty building and a non-empty neighborhood sets
                // address to the neighborhood; if both are empty, the formatted address is used.
                if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                    String neighborhood = regeocodeAddress.getNeighborhood();
                    if (TextUtils.isEmpty(neighborhood)) {
                        locationListener.activity.address = regeocodeAddress.getFormatAddress();
                    } else {
                        locationListener.activity.address = neighborhood;
                    }
                } else {
                    locationListener.activity.address = regeocodeResult.getRegeocodeAddress().getBuilding();
                }
                locationListener.activity.locationType = 0;
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
