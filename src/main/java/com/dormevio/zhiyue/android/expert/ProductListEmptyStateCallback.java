/*
 * Uses the same result handling as the plain product-list callback: it ends the refresh, then
 * either sets the data and has-more flag or shows the fixed empty message. On the empty path it
 * also tells the presenter's activity through onEmptyData.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ProductListEmptyStateCallback implements QueryTask.QueryCallback {
    final ServiceProductPresenter controller;

    ProductListEmptyStateCallback(ServiceProductPresenter controller) {
        this.controller = controller;
    }

    public void onResult(Exception error, ProductMetas result, int what) {
        this.controller.listAdapter.onRefreshComplete();
        // For example, a result whose list is empty, or whose page is null, skips setData and
        // takes the empty path below.
        if (result != null && result.getData() != null && result.getData().size() != 0 && result.getPage() != null) {
            this.controller.listAdapter.setData(result.getData());
            this.controller.listAdapter.setHasMore(result.getPage().hasMore());
            return;
        }
        this.controller.listAdapter.showEmpty("\u6682\u65f6\u6ca1\u6709\u6570\u636e");
        // Runs after showEmpty, so the activity is notified only once the list already shows its
        // empty message.
        this.controller.activity.onEmptyData();
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onResult(e, (ProductMetas) result, queryId);
    }

    @Override
    public void onBegin() {
    }
}
