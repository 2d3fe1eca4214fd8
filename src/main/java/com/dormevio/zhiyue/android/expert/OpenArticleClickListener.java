/*
 * Click handler that opens the holder's current article through openArticle, using the context
 * given at construction.
 */
package com.dormevio.zhiyue.android.expert;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OpenArticleClickListener implements View.OnClickListener {
	final FeedArticleHolder2 owner;
	final Context context;
	OpenArticleClickListener(final FeedArticleHolder2 owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// owner.article is read at click time, so a holder rebound to another article opens the
		// new one.
		owner.openArticle(context, owner.article, true);
		NBSEventTraceEngine.onClickEventExit();
	}
}
