/*
 * Cancels a service order by passing the stored order id to the service account manager, and puts
 * the returned ActionMessage into the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class CancelOrderTask extends QueryTask<ActionMessage> {
	final ServiceAccountApi api;
	final String orderId;

	CancelOrderTask(ServiceAccountApi api, String orderId) {
		super();
		this.api = api;
		this.orderId = orderId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().cancelServiceOrder(orderId);
	}
}
