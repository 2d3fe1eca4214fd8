/*
 * Deletes the service product with the stored id through the service account manager and puts the
 * returned ActionMessage into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class DeleteProductTask extends QueryTask<ActionMessage> {
	final ServiceAccountApi api;
	final String productId;

	DeleteProductTask(ServiceAccountApi api, String productId) {
		super();
		this.api = api;
		this.productId = productId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().deleteServiceProduct(productId);
	}
}
