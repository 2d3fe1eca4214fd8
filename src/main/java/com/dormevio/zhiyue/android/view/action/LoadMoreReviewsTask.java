/*
 * Fetches the next page of a provider's reviews, stores the returned count, and then returns the
 * manager's accumulated review list; the product-review tasks read the same list through
 * getReviewsItem.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ReviewMetas;

class LoadMoreReviewsTask extends QueryTask<ReviewMetas> {

	final ServiceProviderApi owner;
	final String providerId;
	final String productId;
	final int pageSize;
	final String cursor;

	LoadMoreReviewsTask(ServiceProviderApi owner, String providerId,
			String order, int count, String lastReviewId) {
		this.owner = owner;
		this.providerId = providerId;
		// The order argument is kept as productId and sent third.
		this.productId = order;
		this.pageSize = count;
		this.cursor = lastReviewId;
	}

	@Override
	protected void query(
			QueryTask<ReviewMetas>.QueryResult queryResult)
			throws Exception {
		queryResult.count = owner.zhiyueModel.getServiceProviderManager()
				.loadMoreReviews(providerId, "", productId, pageSize, cursor);
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager().getReviewsItem();
	}

}
