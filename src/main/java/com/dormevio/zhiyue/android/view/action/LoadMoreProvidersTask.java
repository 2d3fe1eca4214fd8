/*
 * Loads the next page of providers with the same filters as the first-page task but no clearing
 * step, records the count the manager returns, and then returns the manager's whole cached
 * provider list.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;

class LoadMoreProvidersTask extends QueryTask<ProviderMetas> {

	final ServiceProviderApi owner;
	final String keyword;
	final String areaId;
	final String sortBy;
	final int pageSize;
	final String latitude;
	final String longitude;

	LoadMoreProvidersTask(ServiceProviderApi owner, String serviceCategoryId,
			String zhiyueFeedId, String sortBy, int count, String lat,
			String lon) {
		this.owner = owner;
		this.keyword = serviceCategoryId;
		this.areaId = zhiyueFeedId;
		this.sortBy = sortBy;
		this.pageSize = count;
		this.latitude = lat;
		this.longitude = lon;
	}

	@Override
	protected void query(
			QueryTask<ProviderMetas>.QueryResult queryResult)
			throws Exception {
		queryResult.count = owner.zhiyueModel
				.getServiceProviderManager()
				.loadMoreProviders(keyword, areaId,owner.zhiyueApplication.getAppId(),
						sortBy, pageSize, latitude, longitude);
		// Read after loading so the returned list includes the page just fetched.
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager().getProvidersItem();
	}

}
