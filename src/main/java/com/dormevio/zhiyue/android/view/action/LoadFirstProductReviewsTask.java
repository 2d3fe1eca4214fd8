/*
 * Loads the first page of reviews for one product; when refresh is true, the manager's cached
 * reviews are cleared first so the refreshed list starts empty.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

class LoadFirstProductReviewsTask extends QueryTask<ReviewMetas> {

	final ServiceProviderApi owner;
	final boolean refresh;
	final String providerId;
	final String productId;
	final int pageSize;
	final String cursor;

	LoadFirstProductReviewsTask(ServiceProviderApi owner, boolean refresh,
			String serviceId, String providerId, int count, String lastReviewId) {
		this.owner = owner;
		this.refresh = refresh;
		// The constructor's serviceId argument is stored here and its providerId argument in
		// productId, so callers must pass the ids in that order.
		this.providerId = serviceId;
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
				.loadFirstProductReviews(providerId, productId, pageSize,
						cursor);
	}

}
