/*
 * Opens the tapped tag's page with its id and name, passing along the main-page meta parsed from
 * the owning activity's intent, which is null if absent or unparsable.
 */
package com.dormevio.zhiyue.android.view.activity.main.sub.tagfilter;

import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipTagFilterMeta;
import com.dormevio.zhiyue.android.view.navigation.tag.TagNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagClickListener implements View.OnClickListener {
	
	final ClipTagFilterSelectorActivity.GridAdapter adapter;
	final ClipTagFilterMeta meta;

	TagClickListener(final ClipTagFilterSelectorActivity.GridAdapter adapter, final ClipTagFilterMeta meta) {
		this.adapter = adapter;
		this.meta = meta;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The meta is read at click time, not when the cell is bound; the trace-engine enter and
		// exit calls bracket the navigation.
		new TagNavigator(adapter.context).openTag(ClipTagFilterSelectorActivity.parseMainMeta(adapter.getOwner().getIntent()), meta.getTagId(), meta.getName(), true);
		NBSEventTraceEngine.onClickEventExit();
	}

}
