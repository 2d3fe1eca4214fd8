package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

/**
 * Sends the list's refresh and load-more events to either the provider's products or the user's
 * own products, chosen by isOwner.
 */
class ServiceListListener implements PagedListAdapter.AdapterCallback {
    final ServiceProductPresenter controller;

    ServiceListListener(ServiceProductPresenter controller) {
        this.controller = controller;
    }

    @Override
    public void onRefresh(boolean showLoading) {
        if (!this.controller.isOwner) {
            // The provider must be set when isOwner is false, or this dereference fails.
            this.controller.submitProviderInfo(showLoading, this.controller.providerMeta.getProvider_id());
        } else {
            this.controller.loadProducts(showLoading);
        }
    }

    @Override
    public void onLoadMore(List<Object> list) {
        if (!this.controller.isOwner) {
            this.controller.removeProvider(this.controller.providerMeta.getProvider_id());
        } else {
            this.controller.loadAllProducts();
        }
    }
}
