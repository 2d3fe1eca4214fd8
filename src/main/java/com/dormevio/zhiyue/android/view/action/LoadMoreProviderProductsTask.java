/*
 * Fetches the next page of a provider's products, stores the count the manager returns, and then
 * takes the result from the manager's product store for that providerId.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

class LoadMoreProviderProductsTask extends QueryTask<ProductMetas> {

	final ServiceProviderApi owner;
	final String providerId;
	final String productId;
	final int pageSize;

	LoadMoreProviderProductsTask(ServiceProviderApi owner, String serviceId,
			String providerId, int count) {
		this.owner = owner;
		this.providerId = serviceId;
		this.productId = providerId;
		this.pageSize = count;
	}

	@Override
	protected void query(
			QueryTask<ProductMetas>.QueryResult queryResult)
			throws Exception {
		queryResult.count = owner.zhiyueModel
				.getServiceProviderManager()
				.loadMoreProviderProducts(providerId, owner.zhiyueApplication.getAppId(),
						productId, pageSize);
		// This lookup follows the load so it sees the newly fetched page, and it uses the same
		// providerId that was used for loading.
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.getProviderProductsItem(providerId);
	}

}
