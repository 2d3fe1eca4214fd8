/*
 * Connects the paged adapter's callbacks to the activity's loaders. onLoadingStateChanged always
 * triggers a first-page load and onDataLoaded always triggers the next page, whatever boolean or
 * list is passed in.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.PagedListAdapter;

import java.util.List;

class MsgListLoadListener implements PagedListAdapter.AdapterCallback {
	final MsgListActivity activity;

	MsgListLoadListener(MsgListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingStateChanged(boolean isLoading) {
		activity.loadFirstPage();
	}

	@Override
	public void onDataLoaded(List<Object> list) {
		activity.loadNextPage();
	}

}
