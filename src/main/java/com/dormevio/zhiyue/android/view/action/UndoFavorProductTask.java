/*
 * Calls productsUndoFavor for the stored product id, the counterpart of FavorProductTask's
 * productsDoFavor, and stores the returned ActionMessage as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class UndoFavorProductTask extends QueryTask<ActionMessage> {
	final ServiceAccountApi api;
	final String productId;

	UndoFavorProductTask(ServiceAccountApi api, String productId) {
		super();
		this.api = api;
		this.productId = productId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().productsUndoFavor(productId);
	}
}
