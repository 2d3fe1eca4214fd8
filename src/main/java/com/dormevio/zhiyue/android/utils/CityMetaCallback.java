/*
 * Receives the response to the area request made by AMapLocationManager and stores the returned
 * area id in the model as a string.
 */
package com.dormevio.zhiyue.android.utils;

import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaBeanDataItem;
import com.dormevio.zhiyue.android.model.meta.region.CityMetaGetBean;
import com.okhttplib.a.e;
import com.okhttplib.a_2;

import java.io.IOException;

class CityMetaCallback extends e {
	final AMapLocationManager locator;
	final ZhiyueModel model;

	CityMetaCallback(AMapLocationManager locator, ZhiyueModel model) {
		this.locator = locator;
		this.model = model;
	}

	@Override
	public void onResponse(a_2 hr) throws IOException {
		super.onResponse(hr);

		// The model is updated only when hr.atg() is true, the code is "0" and the data item is
		// non-null; otherwise the previous area id stays.
		if (hr.atg()) {
			CityMetaGetBean msg = (CityMetaGetBean) hr.getData();
			if (msg != null && "0".equals(msg.getCode())) {
				CityMetaBeanDataItem dataItem = msg.getData();
				if (dataItem != null) {
					int areaId = dataItem.getAreaId();
					model.setGeoAreaId(String.valueOf(areaId));
				}

			}
		}
	}

	/**
	 * Must match the cast in onResponse.
	 */
	@Override
	public Class parserResultBean() {
		return CityMetaGetBean.class;
	}

}
