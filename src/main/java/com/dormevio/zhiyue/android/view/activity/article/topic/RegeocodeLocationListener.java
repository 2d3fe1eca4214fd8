/*
 * Receives reverse-geocoding results from the AMap search service and shows a place name for the
 * clip in the owning activity's location view. Only onRegeocodeSearched does anything; forward
 * geocoding results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.text.TextUtils;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;

class RegeocodeLocationListener implements GeocodeSearch.OnGeocodeSearchListener {
    final String clipId;
    final SubjectPostLocationListener subjectPostLocationListener;

    RegeocodeLocationListener(SubjectPostLocationListener subjectPostLocationListener, String str) {
        this.subjectPostLocationListener = subjectPostLocationListener;
        this.clipId = str;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A result code other than 0, a null result or a null address leaves the location view
        // unchanged.
        if (i == 0 && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            String str;
            // Prefer building, then neighborhood, then the formatted address
            if (TextUtils.isEmpty(regeocodeAddress.getBuilding())) {
                str = regeocodeAddress.getNeighborhood();
                if (TextUtils.isEmpty(str)) {
                    str = regeocodeAddress.getFormatAddress();
                }
            } else {
                str = regeocodeResult.getRegeocodeAddress().getBuilding();
            }
            // The location view can be null, and the found name is then dropped.
            if (this.subjectPostLocationListener.activity.locationView != null) {
                // clipId was fixed when this listener was built, so the name goes with the clip
                // that the lookup started for.
                this.subjectPostLocationListener.activity.locationView.setLocation(str, 0, this.clipId);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }
}
