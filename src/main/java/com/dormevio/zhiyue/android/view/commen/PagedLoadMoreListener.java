/*
 * Its answer is the adapter's: false when no page waits or one is already loading, true when the
 * callback was asked.
 */
package com.dormevio.zhiyue.android.view.commen;

/** The end of the adapter's list asks the adapter for its next page. */
class PagedLoadMoreListener implements LoadMoreListView.LoadMoreListener {
    final PagedListAdapter<?> adapter;

    PagedLoadMoreListener(PagedListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLoadMore() {
        return adapter.onListEnd();
    }
}
