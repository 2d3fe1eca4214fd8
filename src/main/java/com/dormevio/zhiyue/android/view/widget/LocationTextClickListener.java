package com.dormevio.zhiyue.android.view.widget;

import android.content.Context;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.ToastHelper;

/**
 * A tap on the location text takes one location fix and shows it (type 1, lbs "lat,lng"). While
 * no fix comes, the text stays as it is.
 */
class LocationTextClickListener implements View.OnClickListener {

    final ChoiceLocationView view;
    final Context context;

    LocationTextClickListener(ChoiceLocationView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ToastHelper.showToastIfNotNull(context, "正在定位...");
        final LocationHelper helper = new LocationHelper();
        helper.setListener(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                helper.destory();
                if (location == null) {
                    return;
                }
                String latlng = location.getLatitude() + "," + location.getLongitude();
                view.setLocation(latlng, 1, latlng);
            }
        });
    }
}
