/*
 * Runs an order-acceptance request as a QueryTask: query() hands the stored order id and token to
 * the service account manager and stores the ActionMessage it returns as the result for the
 * callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class AcceptOrderTask extends QueryTask<ActionMessage> {

	final ServiceAccountApi host;
	final String orderId, token;

	AcceptOrderTask(ServiceAccountApi host, String orderId, String token) {
		this.host = host;
		this.orderId = orderId;
		this.token = token;
	}

	@Override
	protected void query(
			QueryTask<ActionMessage>.QueryResult queryResult)
			throws Exception {
		queryResult.result = host.zhiyueModel.getServiceAccountManager()
				.acceptInOrder(orderId, token);
	}

}
