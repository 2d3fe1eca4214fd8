/*
 * Fetches the city list for one province id from the service account manager; the returned list of
 * id/name entries is stored as the task result for the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

class LoadCitiesTask extends QueryTask<ArrayList<IdNameMeta>> {

	final ServiceAccountApi host;
	final String provinceId;

	LoadCitiesTask(ServiceAccountApi host, String provinceId) {
		this.host = host;
		this.provinceId = provinceId;
	}

	@Override
	protected void query(
			QueryTask<ArrayList<IdNameMeta>>.QueryResult queryResult)
			throws Exception {
		queryResult.result = host.zhiyueModel.getServiceAccountManager()
				.getCityList(provinceId);
	}

}
