/*
 * Web view client that wipes the web view's back history once after a new search loads, driven by
 * the activity's shouldClearHistory flag.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class HistoryClearWebViewClient extends JsWebView.JsWebViewClient {
	final SquareSearchResultActivity activity;

	HistoryClearWebViewClient(SquareSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		// Clearing after the visit is recorded leaves the new results page as the only entry. The
		// back button then closes the screen instead of returning to older results.
		if (this.activity.shouldClearHistory) {
			this.activity.webView.clearHistory();
			this.activity.shouldClearHistory = false;
		}
	}
}
