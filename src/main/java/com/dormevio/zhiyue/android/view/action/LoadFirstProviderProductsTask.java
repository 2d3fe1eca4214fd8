/*
 * Loads the first page of a provider's products; when refresh is set, the manager's cached
 * provider products are cleared before the request so the new page replaces them.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

class LoadFirstProviderProductsTask extends QueryTask<ProductMetas> {

	final ServiceProviderApi owner;
	final boolean refresh;
	final String providerId;
	final String productId;
	final int pageSize;

	LoadFirstProviderProductsTask(ServiceProviderApi owner, boolean refresh,
			String serviceId, String providerId, int count) {
		this.owner = owner;
		this.refresh = refresh;
		this.providerId = serviceId;
		this.productId = providerId;
		this.pageSize = count;
	}

	@Override
	protected void query(
			QueryTask<ProductMetas>.QueryResult queryResult)
			throws Exception {
		if (refresh)
			owner.zhiyueModel.getServiceProviderManager()
					.clearProviderProductsItem();
		// The app id sits second, between providerId and productId, in the manager's argument
		// order.
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.loadFirstProviderProducts(providerId, owner.zhiyueApplication.getAppId(),
						productId, pageSize);
	}

}
