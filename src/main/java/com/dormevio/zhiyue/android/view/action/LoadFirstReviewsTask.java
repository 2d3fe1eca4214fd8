/*
 * Loads the first page of a provider's reviews and clears cached reviews first on refresh; unlike
 * the product-review task, it calls loadFirstReviews with a fixed empty string in second place.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

class LoadFirstReviewsTask extends QueryTask<ReviewMetas> {

	final ServiceProviderApi owner;
	final boolean refresh;
	final String providerId;
	final String productId;
	final int pageSize;
	final String cursor;

	LoadFirstReviewsTask(ServiceProviderApi owner, boolean refresh,
			String serviceId, String providerId, int count, String lastReviewId) {
		this.owner = owner;
		this.refresh = refresh;
		this.providerId = serviceId;
		// The constructor's providerId argument lands in productId and is sent third;
		// ServiceProviderApi passes its order argument here.
		this.productId = providerId;
		this.pageSize = count;
		this.cursor = lastReviewId;
	}

	@Override
	protected void query(
			QueryTask<ReviewMetas>.QueryResult queryResult)
			throws Exception {
		if (refresh)
			owner.zhiyueModel.getServiceProviderManager().clearReviews();
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.loadFirstReviews(providerId, "", productId, pageSize, cursor);
	}

}
