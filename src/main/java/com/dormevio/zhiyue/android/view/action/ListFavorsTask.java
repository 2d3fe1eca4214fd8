/*
 * Loads favored products through the manager's listFavors, passing the int remote value straight
 * through unchanged, and stores the returned ProductMetas as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

class ListFavorsTask extends QueryTask<ProductMetas> {
	final ServiceAccountApi api;
	final int remote;

	ListFavorsTask(ServiceAccountApi api, int remote) {
		super();
		this.api = api;
		this.remote = remote;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().listFavors(remote);
	}
}
