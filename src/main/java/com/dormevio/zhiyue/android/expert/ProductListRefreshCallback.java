/*
 * Completes a product-list refresh query. It stops the refresh, then either replaces the adapter's
 * data and has-more flag from the result page, or shows the fixed empty message.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ProductListRefreshCallback implements QueryTask.QueryCallback {
    final ServiceProductPresenter controller;

    ProductListRefreshCallback(ServiceProductPresenter controller) {
        this.controller = controller;
    }

    public void onResult(Exception error, ProductMetas result, int what) {
        this.controller.listAdapter.onRefreshComplete();
        // All four checks must pass. For example, a non-empty list that arrives with a null page
        // object is still treated as empty.
        if (result != null && result.getData() != null && result.getData().size() != 0 && result.getPage() != null) {
            this.controller.listAdapter.setData(result.getData());
            this.controller.listAdapter.setHasMore(result.getPage().hasMore());
            return;
        }
        this.controller.listAdapter.showEmpty("\u6682\u65f6\u6ca1\u6709\u6570\u636e");
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        onResult(e, (ProductMetas) result, queryId);
    }

    /**
     * Does nothing when the query begins; this callback ends the refresh only in onResult.
     */
    @Override
    public void onBegin() {
    }
}
