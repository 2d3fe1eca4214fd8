/*
 * Click handler that steps a SimpleBorwser web view back one page, or closes the activity when the
 * view has no back history.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowserBackListener implements View.OnClickListener {

	final SimpleBorwser browser;
	
	BrowserBackListener(SimpleBorwser browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		// The tracing enter and exit calls must stay paired around the body.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (browser.webView.canGoBack())
			browser.webView.goBack();
		else
			browser.finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
