/*
 * Requests recommended products for a category, keyword and provider id from the service provider
 * manager and returns them as ProductMetas; the task itself clears and caches nothing.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;

class LoadRecommendedProductsTask extends QueryTask<ProductMetas> {

	final ServiceProviderApi owner;
	final String categoryId;
	final String keyword;
	final String providerId;
	

	LoadRecommendedProductsTask(ServiceProviderApi owner, String categoryId,
			String keyword,String providerId) {
		this.owner = owner;
		this.categoryId = categoryId;
		this.keyword = keyword;
		this.providerId = providerId;
	}

	@Override
	protected void query(
			QueryTask<ProductMetas>.QueryResult queryResult)
			throws Exception {
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.listRecommendedProducts(categoryId,keyword,providerId);
	}

}
