/*
 * Appends the next page of a product's reviews: the manager's load call returns a count, and the
 * result is then read back from the manager's review store rather than taken from the load call.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

class LoadMoreProductReviewsTask extends QueryTask<ReviewMetas> {

	final ServiceProviderApi owner;
	final String providerId;
	final String productId;
	final int pageSize;
	final String cursor;

	LoadMoreProductReviewsTask(ServiceProviderApi owner, String serviceId,
			String providerId, int count, String lastReviewId) {
		this.owner = owner;
		this.providerId = serviceId;
		this.productId = providerId;
		this.pageSize = count;
		this.cursor = lastReviewId;
	}

	@Override
	protected void query(
			QueryTask<ReviewMetas>.QueryResult queryResult)
			throws Exception {
		queryResult.count = owner.zhiyueModel.getServiceProviderManager()
				.loadMoreProductReviews(providerId, productId, pageSize, cursor);
		// Read only after the load, so the result reflects the page just added.
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager().getReviewsItem();
	}

}
