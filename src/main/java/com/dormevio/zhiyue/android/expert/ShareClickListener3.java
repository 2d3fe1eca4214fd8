/*
 * Click handler that asks the holder to share its current article, rebuilt through buildArticle
 * when clicked.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShareClickListener3 implements View.OnClickListener {
	
	final Context context;
	final FeedArticleHolder2 owner;
	
	ShareClickListener3(final FeedArticleHolder2 owner, Context anchor) {
		this.owner = owner;
		this.context = anchor;
	}
	
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Reads owner.article on each click, so a holder rebound to another article shares the new
		// one.
		owner.shareArticle(context, owner.buildArticle(owner.article));
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
