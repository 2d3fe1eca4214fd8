/*
 * Opens a clip when the from label on a feed row is tapped: the clip is looked up by id in the
 * app's clip list from the shared model and handed to a navigation host.
 */
package com.dormevio.zhiyue.android.expert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.navigation.bar.NavigationHost;
import com.dormevio.zhiyue.android.view.navigation.impl.GridMenuLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClipClickListener3 implements View.OnClickListener {
	final FeedArticleHolder feed;
	final String clipId;
	final Context context;

	ClipClickListener3(FeedArticleHolder feed, String str, Context context) {
		this.feed = feed;
		this.clipId = str;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ClipMeta clip = MixFeedUserHolder.zhiyueModel.getAppClips().getClip(clipId);
		// The context is cast to Activity, so this listener must be built with an Activity context
		// or the tap throws ClassCastException.
		new NavigationHost((Activity) context, new GridMenuLauncher(context))
				.onClipChosen(clip, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
