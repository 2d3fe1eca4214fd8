/*
 * Fills two outputs for a category: count gets the return value of loadMoreInOrders, and result
 * gets the manager's whole in-order list.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;

class LoadMoreInOrdersTask extends QueryTask<OrderDetailMetas> {
	LoadMoreInOrdersTask(ServiceAccountApi api, String category) {
		super();
		this.api = api;
		this.category = category;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.count = api.zhiyueModel.getServiceAccountManager().loadMoreInOrders(api.zhiyueApplication.getAppId(),
		        category);
		// The getter is called only after loadMoreInOrders returns, so result reflects the list as
		// it stands after that call.
		result.result = api.zhiyueModel.getServiceAccountManager().getInOrderDetailMetas();
	}

	final ServiceAccountApi api;
	final String category;
}
