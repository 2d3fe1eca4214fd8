/*
 * Lists service categories for a type and page number, adds the application id read from the owner
 * when the query runs, and returns the ServiceCategoryMetas as the task result.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ServiceCategoryMetas;

class LoadCategoriesTask extends QueryTask<ServiceCategoryMetas> {

	final ServiceProviderApi owner;
	final String type;
	final int page;

	LoadCategoriesTask(ServiceProviderApi owner, String type, int page) {
		this.owner = owner;
		this.type = type;
		this.page = page;
	}

	@Override
	protected void query(
			QueryTask<ServiceCategoryMetas>.QueryResult queryResult)
			throws Exception {
		queryResult.result = owner.zhiyueModel
				.getServiceProviderManager()
				.listCategories(type, page,owner.zhiyueApplication.getAppId());
	}

}
