/*
 * Passes the category and then the app id to loadMoreOrderDetailMetas, stores its return value in
 * count, and stores the manager's whole order detail list in result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;

class LoadMoreOrderDetailsTask extends QueryTask<OrderDetailMetas> {
	LoadMoreOrderDetailsTask(ServiceAccountApi api, String category) {
		super();
		this.api = api;
		this.category = category;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.count = api.zhiyueModel.getServiceAccountManager().loadMoreOrderDetailMetas(category,
		        api.zhiyueApplication.getAppId());
		// The list is read after the load call has returned, not before it.
		result.result = api.zhiyueModel.getServiceAccountManager().getOrderDetailMetas();
	}

	final ServiceAccountApi api;
	final String category;
}
