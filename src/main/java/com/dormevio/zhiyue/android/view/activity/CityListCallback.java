/*
 * Handles the city-list HTTP response for SquareLocationSelectActivity. After the base callback
 * runs, a response whose atg() is true and whose parsed CityMetaBean has code 0 puts the
 * activity's city adapter on its recycler, restores the stored selected position, then gives the
 * adapter the city data.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.region.CityMetaBean;
import com.okhttplib.a.e;

import java.io.IOException;

class CityListCallback extends e {
    final SquareLocationSelectActivity activity;

    CityListCallback(SquareLocationSelectActivity squareLocationSelectActivity) {
        this.activity = squareLocationSelectActivity;
    }

    @Override
    public void onResponse(com.okhttplib.a_2 httpResponse) throws IOException {
        super.onResponse(httpResponse);
        if (httpResponse.atg()) {
            CityMetaBean cityMetaBean = (CityMetaBean) httpResponse.getData();
            if (cityMetaBean.getCode() == 0) {
                this.activity.mRvAssmRecycler.setAdapter(this.activity.cityAdapter);
                this.activity.cityAdapter.setSelectedPosition(this.activity.postion);
                this.activity.cityAdapter.setData(cityMetaBean.getData());
            }
        }
    }

    @Override
    public Class parserResultBean() {
        // Tells the base callback which bean to parse the body into; onResponse casts getData() to
        // this type.
        return CityMetaBean.class;
    }
}
