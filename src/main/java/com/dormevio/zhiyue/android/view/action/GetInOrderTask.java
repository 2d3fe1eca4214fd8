/*
 * Fetches one order detail by id through the manager's getInOrder and puts the returned
 * OrderDetailMeta into the query result. GetOrderTask calls getOrder instead.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMeta;

class GetInOrderTask extends QueryTask<OrderDetailMeta> {
	final ServiceAccountApi api;
	final String orderId;

	GetInOrderTask(ServiceAccountApi api, String orderId) {
		super();
		this.api = api;
		this.orderId = orderId;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().getInOrder(orderId);
	}
}
