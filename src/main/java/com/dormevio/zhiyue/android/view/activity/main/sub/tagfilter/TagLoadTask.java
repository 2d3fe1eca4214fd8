/*
 * Fetches the tag groups for the activity's clip through the application model; QueryTask delivers
 * the result to TagLoadCallback.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

import java.util.List;

class TagLoadTask extends QueryTask<List<ClipTagFilterMeta>> {
	
	final ClipTagFilterSelectorActivity activity;
	
	TagLoadTask(final ClipTagFilterSelectorActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void query(QueryTask<List<ClipTagFilterMeta>>.QueryResult holder)
			throws Exception {
		// clipId is read when the query runs, so init must have set it before loadTags starts the
		// task.
		holder.result = ZhiyueApplication.getInstance().getModel().getClipTags(activity.clipId);
	}

}
