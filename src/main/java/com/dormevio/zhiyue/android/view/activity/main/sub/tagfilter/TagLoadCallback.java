/*
 * Reacts to the tag-loading task: it shows the header spinner when loading begins. When loading
 * ends, it hides the spinner and either passes the tag list to the activity or shows a
 * load-failure toast.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class TagLoadCallback implements QueryTask.QueryCallback {
	
	final ClipTagFilterSelectorActivity activity;
	
	TagLoadCallback(final ClipTagFilterSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handle(Exception exception, Object result, int notifyID) {
		// The unchecked cast relies on TagLoadTask producing a List of ClipTagFilterMeta.
		List<ClipTagFilterMeta> tags = (List<ClipTagFilterMeta>) result;
		showResult(exception, tags, notifyID);
	}

	@Override
	public void onBegin() {
		activity.findViewById(R.id.header_progress).setVisibility(View.VISIBLE);
	}

	public void showResult(Exception e, List<ClipTagFilterMeta> tags, int notifyID) {

		activity.findViewById(R.id.header_progress).setVisibility(View.GONE);

		// A null list counts as a failure even without an exception, while an empty list is shown
		// as no groups.
		if (e == null && tags != null) {
			activity.showTags(tags);
		} else {
			ToastUtils.showToastResource(activity.getActivity(), R.string.error_get_fail);
		}
	}
}
