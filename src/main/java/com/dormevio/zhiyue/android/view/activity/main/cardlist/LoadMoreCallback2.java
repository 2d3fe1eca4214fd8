/*
 * Lets the load-more footer ask for the next page. It refuses with false while the page, a pull
 * refresh or an earlier load-more is busy, so only one load runs at a time.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class LoadMoreCallback2 implements LoadMoreListView.LoadMoreListener {
	final MainListController controller;

	LoadMoreCallback2(MainListController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onLoadMore() {
		if (controller.pageView.isLoading() || controller.listView.isRefreshing()
				|| controller.listView.isLoadingMore()) {
			return false;
		}
		controller.dataController.loadMore();
		return true;
	}
}
