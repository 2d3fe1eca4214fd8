/*
 * Calls loadFirstProducts, which takes no app id or category, and stores the returned ProductMetas
 * as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

class LoadFirstProductsTask extends QueryTask<ProductMetas> {
	LoadFirstProductsTask(ServiceAccountApi api, boolean refresh) {
		super();
		this.api = api;
		this.refresh = refresh;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		// If refresh is true, clearProductMetas runs before the load, so the load starts from a
		// cleared list.
		if (refresh)
			api.zhiyueModel.getServiceAccountManager().clearProductMetas();
		result.result = api.zhiyueModel.getServiceAccountManager().loadFirstProducts();
	}

	final ServiceAccountApi api;
	final boolean refresh;
}
