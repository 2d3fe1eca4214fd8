/*
 * Fetches one order detail by id through the manager's getOrder and puts the returned
 * OrderDetailMeta into the query result. GetInOrderTask calls getInOrder instead.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;

class GetOrderTask extends QueryTask<OrderDetailMeta> {
	final ServiceAccountApi api;
	final String orderId;

	GetOrderTask(ServiceAccountApi api, String orderId) {
		super();
		this.api = api;
		this.orderId = orderId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().getOrder(orderId);
	}
}
