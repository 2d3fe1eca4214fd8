/*
 * Calls loadFirstOrderDetailMetas with the category first and the app id second, the reverse of
 * the order LoadFirstInOrdersTask uses.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.OrderDetailMetas;

class LoadFirstOrderDetailsTask extends QueryTask<OrderDetailMetas> {
	LoadFirstOrderDetailsTask(ServiceAccountApi api, boolean refresh, String category) {
		super();
		this.api = api;
		this.refresh = refresh;
		this.category = category;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		// A true refresh clears the manager's order detail metas before loading; false skips the
		// clear, so the load runs on the existing list.
		if (refresh)
			api.zhiyueModel.getServiceAccountManager().clearOrderDetailMetas();
		result.result = api.zhiyueModel.getServiceAccountManager().loadFirstOrderDetailMetas(category,
		        api.zhiyueApplication.getAppId());
	}

	final ServiceAccountApi api;
	final boolean refresh;
	final String category;
}
