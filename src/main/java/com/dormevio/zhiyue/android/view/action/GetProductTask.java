/*
 * Fetches the product with the stored id through the service account manager's getProduct and puts
 * the returned ProductRespMeta into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;

class GetProductTask extends QueryTask<ProductRespMeta> {
	final ServiceAccountApi api;
	final String productId;

	GetProductTask(ServiceAccountApi api, String productId) {
		super();
		this.api = api;
		this.productId = productId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().getProduct(productId);
	}
}
