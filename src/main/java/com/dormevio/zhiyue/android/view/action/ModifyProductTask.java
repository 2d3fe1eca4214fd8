/*
 * Sends the stored product id and ProductModifyMeta to the manager's modifyServiceProduct and puts
 * the returned ActionMessage into the result. Unlike UpdateProductTask, it uploads no images
 * before the call.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.ProductModifyMeta;

class ModifyProductTask extends QueryTask<ActionMessage> {
	final ServiceAccountApi api;
	final String productId;
	final ProductModifyMeta modifyMeta;

	ModifyProductTask(ServiceAccountApi api, String productId, ProductModifyMeta modifyMeta) {
		super();
		this.api = api;
		this.productId = productId;
		this.modifyMeta = modifyMeta;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().modifyServiceProduct(productId, modifyMeta);
	}
}
