/*
 * Submits a provider id to addProviderCalls on the service provider manager when the task runs;
 * the String it returns becomes the task result passed to the callback.
 */
package com.dormevio.zhiyue.android.view.action;

class SubmitProviderCallTask extends QueryTask<String> {

	final ServiceProviderApi owner;
	final String providerId;

	SubmitProviderCallTask(ServiceProviderApi owner, String serviceProviderId) {
		this.owner = owner;
		this.providerId = serviceProviderId;
	}

	@Override
	protected void query(
			QueryTask<String>.QueryResult queryResult)
			throws Exception {
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.addProviderCalls(providerId);
	}

}
