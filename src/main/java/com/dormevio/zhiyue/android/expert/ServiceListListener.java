package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/**
 * Sends the list's refresh and load-more events to either the provider's products or the user's
 * own products, chosen by isMine.
 */
class ServiceListListener implements PagedListAdapter.AdapterCallback {
    final ServiceProductListController controller;

    ServiceListListener(ServiceProductListController controller) {
        this.controller = controller;
    }

    @Override // com.dormevio.zhiyue.android.view.commen.PagedListAdapter.AdapterCallback
    public void onRefresh(boolean showLoading) {
        if (!this.controller.isMine) {
            // The provider must be set when isMine is false, or this dereference fails.
            this.controller.loadProducts(showLoading, this.controller.provider.getProvider_id());
        } else {
            this.controller.loadMyProducts(showLoading);
        }
    }

    @Override // com.dormevio.zhiyue.android.view.commen.PagedListAdapter.AdapterCallback
    public void onLoadMore(List<Object> list) {
        if (!this.controller.isMine) {
            this.controller.loadMoreProducts(this.controller.provider.getProvider_id());
        } else {
            this.controller.loadMoreMyProducts();
        }
    }
}
