/*
 * Fetches one provider's details by id, together with the application id read from the owner, and
 * returns the ProviderRespMeta as the task result for the callback.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderRespMeta;

class LoadProviderTask extends QueryTask<ProviderRespMeta> {

	final ServiceProviderApi owner;
	final String providerId;

	LoadProviderTask(ServiceProviderApi owner, String providerId) {
		this.owner = owner;
		this.providerId = providerId;
	}

	@Override
	protected void query(
			QueryTask<ProviderRespMeta>.QueryResult queryResult)
			throws Exception {
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.getProvider(providerId,owner.zhiyueApplication.getAppId());
	}

}
