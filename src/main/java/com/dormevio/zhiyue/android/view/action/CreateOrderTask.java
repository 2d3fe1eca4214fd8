/*
 * Creates a service order from the stored CreateOrderMeta through the service account manager and
 * puts the returned CreateOrderRespMeta into the query result. The meta is passed along exactly as
 * the caller built it.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderMeta;
import com.dormevio.zhiyue.android.model.meta.serviceAccount.CreateOrderRespMeta;

class CreateOrderTask extends QueryTask<CreateOrderRespMeta> {
	final ServiceAccountApi api;
	final CreateOrderMeta orderMeta;

	CreateOrderTask(ServiceAccountApi api, CreateOrderMeta orderMeta) {
		super();
		this.api = api;
		this.orderMeta = orderMeta;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = api.zhiyueModel.getServiceAccountManager().createServiceOrder(orderMeta);
	}
}
