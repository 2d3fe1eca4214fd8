/*
 * Favors the product with the stored id by calling the manager's productsDoFavor, and puts the
 * returned ActionMessage into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class FavorProductTask extends QueryTask<ActionMessage> {
	final ServiceAccountApi api;
	final String productId;

	FavorProductTask(ServiceAccountApi api, String productId) {
		super();
		this.api = api;
		this.productId = productId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().productsDoFavor(productId);
	}
}
