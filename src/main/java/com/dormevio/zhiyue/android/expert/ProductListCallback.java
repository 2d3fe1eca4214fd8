/*
 * Handles a finished product-list query by filling the presenter's list adapter from the result,
 * or by showing the adapter's empty view with a fixed message.
 */
package com.dormevio.zhiyue.android.expert;

import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProductMetas;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class ProductListCallback implements QueryTask.QueryCallback {
    final ServiceProductPresenter controller;

    ProductListCallback(ServiceProductPresenter controller) {
        this.controller = controller;
    }

    public void onResult(Exception error, ProductMetas result, int what) {
        // Ends the refresh first, so it completes on every path, whether data arrives or not.
        this.controller.listAdapter.onRefreshComplete();
        // Data is used only when the result, its list and its page info are all present and the
        // list is non-empty. The error argument is never inspected, so a failed query with a null
        // result also ends in the empty view.
        if (result != null && result.getData() != null && result.getData().size() != 0 && result.getPage() != null) {
            this.controller.listAdapter.setData(result.getData());
            this.controller.listAdapter.setHasMore(result.getPage().hasMore());
            return;
        }
        this.controller.listAdapter.showEmpty("\u6682\u65f6\u6ca1\u6709\u6570\u636e");
    }

    @Override
    public void handle(Exception e, Object result, int queryId) {
        // The cast throws ClassCastException if the query delivers anything other than
        // ProductMetas.
        onResult(e, (ProductMetas) result, queryId);
    }

    @Override
    public void onBegin() {
    }
}
