/*
 * Back-button handler for the search result screen that steps the web view back through its own
 * history when it has any. It closes the activity only when the web view is absent or has nothing
 * to go back to.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
	final SquareSearchResultActivity activity;

	BackClickListener(SquareSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		if (this.activity.webView != null && this.activity.webView.canGoBack()) {
			this.activity.webView.goBack();
		} else {
			this.activity.finish();
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
