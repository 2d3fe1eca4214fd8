/*
 * Click handler that finishes the article detail screen, wrapped in the NBS trace engine's enter
 * and exit calls so the click is recorded.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener implements View.OnClickListener {
	final TabloidArticleDetailActivity activity;
	CloseClickListener(TabloidArticleDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
      NBSEventTraceEngine.onClickEventEnter(v, this);
		// The finish call sits between the paired enter and exit calls, which both run on every
		// click.
		activity.finish();
      NBSEventTraceEngine.onClickEventExit();
	}
}
