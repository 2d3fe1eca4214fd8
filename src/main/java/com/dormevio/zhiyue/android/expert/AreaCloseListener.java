/*
 * Click handler that hides the whole feed row by setting the holder's root layout to GONE, so the
 * row takes no space; FeedArticleHolder hands it to the area panel controller.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AreaCloseListener implements View.OnClickListener {
	final TopicFeedHolder feed;

	AreaCloseListener(TopicFeedHolder feed) {
		this.feed = feed;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		feed.rootLayout.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
