/*
 * Fetches one product's detail from the service provider manager and returns it as a
 * ProductRespMeta result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductRespMeta;

class LoadProductTask extends QueryTask<ProductRespMeta> {

	final ServiceProviderApi owner;
	final String providerId;
	final String productId;

	LoadProductTask(ServiceProviderApi owner, String serviceId,
			String providerId) {
		this.owner = owner;
		// The first id argument goes to providerId and the second to productId, and getProduct
		// receives them in that order.
		this.providerId = serviceId;
		this.productId = providerId;
	}

	@Override
	protected void query(
			QueryTask<ProductRespMeta>.QueryResult queryResult)
			throws Exception {
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.getProduct(providerId, productId);
	}

}
