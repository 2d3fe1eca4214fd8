/*
 * Opens the profile of the article creator captured at bind time when the avatar is tapped, using
 * the quick other-user start with false as its flag.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.UserInfo;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class UserAvatarClickListener implements View.OnClickListener {
	final FeedArticleHolder feed;
	final Context context;
	final UserInfo creator;

	UserAvatarClickListener(FeedArticleHolder feed, Context context, UserInfo userInfo) {
		this.feed = feed;
		this.context = context;
		this.creator = userInfo;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// FeedArticleHolder attaches this listener only when the creator is non-null, so getUserId
		// always has an object to call.
		OtherUserInfoIntents.startOtherUserInfoQuick(this.context, this.creator.getUserId(), false);
		NBSEventTraceEngine.onClickEventExit();
	}
}
