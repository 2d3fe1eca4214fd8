/*
 * Click handler that sets the given holder's root layout to GONE, collapsing the row so it takes
 * no layout space; the trace engine calls wrap the click body.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FeedAreaCloseListener implements View.OnClickListener {
	final TopicFeedHolder holder;

	FeedAreaCloseListener(TopicFeedHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		holder.rootLayout.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
