/*
 * Connects the pull-to-refresh library's refresh event to the adapter. The adapter sets one on its
 * list when it is built, and the event asks for the first page even while another load runs.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** A pull-down on the adapter's list reloads its first page. */
class PagedRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final PagedListAdapter<?> adapter;

    PagedRefreshListener(PagedListAdapter<?> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        adapter.onPullRefresh();
    }
}
