/*
 * Click handler that opens a new SimpleBorwser with an empty first argument and the URL read from
 * the current browser's own launch intent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BrowserOpenListener implements View.OnClickListener {

	final SimpleBorwser browser;
	
	BrowserOpenListener(SimpleBorwser browser) {
		this.browser = browser;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The URL comes from the intent, not from the page the web view now shows.
		SimpleBorwser.start(browser, "", SimpleBorwser.getUrl(browser.getIntent()));
		NBSEventTraceEngine.onClickEventExit();
	}

}
