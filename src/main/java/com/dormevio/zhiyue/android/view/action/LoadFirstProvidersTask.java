/*
 * Loads the first page of service providers filtered by category, area, sort order and
 * coordinates, and clears the manager's cached provider list first when refresh is true.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderMetas;

/**
 * 首次加载服务提供商的数据
 *
 */
class LoadFirstProvidersTask extends QueryTask<ProviderMetas> {

	final ServiceProviderApi owner;
	final boolean refresh;
	final String keyword;
	final String areaId;
	final String sortBy;
	final int pageSize;
	final String latitude;
	final String longitude;

	LoadFirstProvidersTask(ServiceProviderApi owner, boolean refresh,
			String serviceCategoryId, String zhiyueFeedId, String sortBy,
			int count, String lat, String lon) {
		this.owner = owner;
		this.refresh = refresh;
		// serviceCategoryId is kept as keyword and zhiyueFeedId as areaId, then both are forwarded
		// in that order, ahead of the app id.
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
		// Clearing runs before the load so a refreshed list does not keep earlier pages.
		if (refresh)
			owner.zhiyueModel.getServiceProviderManager().clearProviders();
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.loadFirstProviders(keyword, areaId, owner.zhiyueApplication.getAppId(),
						sortBy, pageSize, latitude, longitude);
	}

}
