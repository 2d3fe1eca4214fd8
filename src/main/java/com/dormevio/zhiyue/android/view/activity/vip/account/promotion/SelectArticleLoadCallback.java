/*
 * Receives the result of the article query and updates the selection screen. onBegin marks the
 * list as loading more, and handle casts the raw result to ItemTypeMetas. showResult stops the
 * loading state, then shows either the failure view with a toast or the loaded items.
 */
package com.dormevio.zhiyue.android.view.activity.vip.account.promotion;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.ItemTypeMetas;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SelectArticleLoadCallback implements QueryTask.QueryCallback {
	final MyRedPackageSelectArticleActivity activity;

	SelectArticleLoadCallback(MyRedPackageSelectArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handle(Exception e, Object result, int count) {
		showResult(e, ((ItemTypeMetas) result), count);
	}

	@Override
	public void onBegin() {
		activity.listView.setLoadingMore();

	}

	public void showResult(Exception e, ItemTypeMetas metas, int count) {
		activity.adapter.stopLoading();
		if (e != null || metas == null) {
			activity.loadFailHelper.setVisibility(View.VISIBLE, false);
			// The toast text is the fail string followed by the exception message, or by nothing
			// when only metas was null.
			ToastHelper.showToastIfNotNull(activity.getActivity(),
					activity.getActivity().getString(R.string.get_fail) + (e != null ? e.getMessage() : ""));
		} else {
			activity.loadFailHelper.setVisibility(View.GONE, false);
			activity.adapter.setData(metas.getItems());
			boolean hasItems = metas.getItems() != null && metas.getItems().size() > 0;
			// More pages exist while the next cursor is positive. The flag is passed on only when
			// items are present; an empty result instead clears the no-data text and shows the
			// activity's empty view.
			boolean hasMore = metas.getLongNext() > 0;
			if (!hasItems) {
				activity.adapter.setNoDataText("");
				activity.showEmptyView(View.VISIBLE);
			} else {
				activity.adapter.setHasMore(hasMore);
				activity.showEmptyView(View.GONE);
			}
		}
	}

}
