/*
 * Fetches the province list from the service account manager, but only when addressesAreas()
 * returns true.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.IdNameMeta;

import java.util.ArrayList;

class LoadProvincesTask extends QueryTask<ArrayList<IdNameMeta>> {

	final ServiceAccountApi host;

	LoadProvincesTask(ServiceAccountApi host) {
		this.host = host;
	}

	@Override
	protected void query(
			QueryTask<ArrayList<IdNameMeta>>.QueryResult queryResult)
			throws Exception {
		// When this check is false, no result is assigned, so the callback gets whatever the
		// QueryResult held before.
		if (host.zhiyueModel.getServiceAccountManager().addressesAreas()) {
			queryResult.result = host.zhiyueModel.getServiceAccountManager()
					.getProvinceList();
		}
	}

}
