/*
 * Stores the return value of loadMoreProducts in result.count, then stores the manager's whole
 * product list, read after that call, in result.result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

class LoadMoreProductsTask extends QueryTask<ProductMetas> {
	LoadMoreProductsTask(ServiceAccountApi api) {
		super();
		this.api = api;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.count = api.zhiyueModel.getServiceAccountManager().loadMoreProducts();
		result.result = api.zhiyueModel.getServiceAccountManager().getProductMetas();
	}

	final ServiceAccountApi api;
}
