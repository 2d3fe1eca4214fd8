/*
 * Passes a tap on the follow button to the holder's handleFollow, together with the holder's
 * attention view and the creator captured when the row was bound.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowClickListener implements View.OnClickListener {
	final FeedArticleHolder feed;
	final UserInfo creator;

	FollowClickListener(FeedArticleHolder feed, UserInfo userInfo) {
		this.feed = feed;
		this.creator = userInfo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The attention view is read from the holder at tap time.
		feed.handleFollow(this.feed.attentionView, this.creator);
		NBSEventTraceEngine.onClickEventExit();
	}
}
