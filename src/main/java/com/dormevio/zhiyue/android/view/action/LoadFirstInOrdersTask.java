/*
 * Calls loadFirstInOrders with the application's app id first and the category second, and stores
 * the returned OrderDetailMetas as the result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;

class LoadFirstInOrdersTask extends QueryTask<OrderDetailMetas> {
	LoadFirstInOrdersTask(ServiceAccountApi api, boolean refresh, String category) {
		super();
		this.api = api;
		this.refresh = refresh;
		this.category = category;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		// When refresh is true, the in-order list is cleared before the load, never after it; when
		// false, the load runs on the existing list.
		if (refresh)
			api.zhiyueModel.getServiceAccountManager().clearInOrderDetailMetas();
		result.result = api.zhiyueModel.getServiceAccountManager().loadFirstInOrders(api.zhiyueApplication.getAppId(),
		        category);
	}

	final ServiceAccountApi api;
	final boolean refresh;
	final String category;
}
