/*
 * Handles the first page of products loaded for the presenter, either filling its list adapter or
 * switching the adapter and the activity to an empty state.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ProductListCallback2 implements QueryTask.QueryCallback {
	
	final ServiceProductPresenter owner;
	
	ProductListCallback2(ServiceProductPresenter owner) {
		this.owner = owner;
	}
	
	@Override
	public void handle(Exception e, Object result, int queryId) {
		handleProductList(e, (ProductMetas) result, queryId);
	}

	@Override
	public void onBegin() {
	}
	
	public void handleProductList(Exception e, ProductMetas result, int tag) {
		// Loading stops on every outcome, an exception included, before the result is judged.
		this.owner.listAdapter.stopLoading();
		// Data goes in only when the result, its list and its page info are all present and the
		// list is non-empty; any other case, errors included, shows the empty state.
		if (result != null && result.getData() != null && result.getData().size() != 0 && result.getPage() != null) {
			this.owner.listAdapter.setData(result.getData());
			this.owner.listAdapter.setHasMore(result.getPage().hasMore());
		} else {
			this.owner.listAdapter.showEmpty("暂时没有数据");
			this.owner.activity.showEmptyView();
		}
	}

}
