/*
 * Fetches the area list for one city id from the service account manager; the returned list of
 * id/name entries becomes the task result delivered to the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

class LoadAreasTask extends QueryTask<ArrayList<IdNameMeta>> {

	final ServiceAccountApi host;

	final String cityId;

	LoadAreasTask(ServiceAccountApi host, String cityId) {
		this.host = host;
		this.cityId = cityId;
	}

	@Override
	protected void query(
			QueryTask<ArrayList<IdNameMeta>>.QueryResult queryResult)
			throws Exception {
		queryResult.result = host.zhiyueModel.getServiceAccountManager()
				.getAreaList(cityId);
	}

}
