/*
 * Asks the service account manager whether the product with the stored id can be favored, and puts
 * the returned CanFavorMeta into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.CanFavorMeta;

class CanFavorProductTask extends QueryTask<CanFavorMeta> {
	final ServiceAccountApi api;
	final String productId;

	CanFavorProductTask(ServiceAccountApi api, String productId) {
		super();
		this.api = api;
		this.productId = productId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().productsCanFavor(productId);
	}
}
