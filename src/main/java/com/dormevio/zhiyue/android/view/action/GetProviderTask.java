/*
 * Looks up the provider by passing the application's app id to the manager's getProvider, and
 * stores the returned ProviderRespMeta as the query result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;

class GetProviderTask extends QueryTask<ProviderRespMeta> {
	GetProviderTask(ServiceAccountApi api) {
		super();
		this.api = api;
	}

	@Override
	protected void query(QueryResult result) throws Exception {
		result.result = this.api.zhiyueModel.getServiceAccountManager().getProvider(api.zhiyueApplication.getAppId());
	}

	final ServiceAccountApi api;
}
