package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
	final SquareSearchResultActivity this$0;

	BackClickListener(SquareSearchResultActivity squaresearchresultactivity) {
		this.this$0 = squaresearchresultactivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Steps back through the result page's own navigation first; the activity closes only when
		// the web view is null or has no page to return to.
		if (this.this$0.webView != null && this.this$0.webView.canGoBack()) {
			this.this$0.webView.goBack();
		} else {
			this.this$0.finish();
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
