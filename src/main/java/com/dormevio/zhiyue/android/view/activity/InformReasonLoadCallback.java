/*
 * Hides the reason title and the free-text input while the reasons load, and shows both again when
 * the query ends, whether or not it failed.
 */
package com.dormevio.zhiyue.android.view.activity;

import java.util.List;

import android.view.View;

import com.dormevio.zhiyue.android.view.action.QueryTask;

class InformReasonLoadCallback implements
		QueryTask.QueryCallback<List<String>> {
	final InformActivity activity;

	InformReasonLoadCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBegin() {
		activity.otherReasonInput.setVisibility(View.GONE);
		activity.reasonTitle.setVisibility(View.GONE);
	}

	@Override
	public void handle(Exception e, List<String> result, int resultCount) {
		showReasons(e, result, resultCount);
	}

	public void showReasons(Exception e, List<String> result, int resultCount) {

		activity.otherReasonInput.setVisibility(View.VISIBLE);
		activity.reasonTitle.setVisibility(View.VISIBLE);

		// setReasons is called only for a non-empty list, so an error or an empty result leaves
		// the current reason buttons unchanged.
		if (result != null && result.size() > 0) {
			activity.setReasons(result);
		}
	}
}
