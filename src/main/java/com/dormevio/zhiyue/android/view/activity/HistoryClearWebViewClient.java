package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class HistoryClearWebViewClient extends JsWebView.JsWebViewClient {
	final SquareSearchResultActivity this$0;

	HistoryClearWebViewClient(SquareSearchResultActivity squaresearchresultactivity) {
		this.this$0 = squaresearchresultactivity;
	}

	@Override
	public void doUpdateVisitedHistory(WebView webview, String s, boolean flag) {
		super.doUpdateVisitedHistory(webview, s, flag);
		// Clears history only after the new URL has been recorded, so a fresh search cannot go
		// back to older results; the flag is reset so later navigation keeps its history.
		if (this.this$0.shouldClearHistory) {
			this.this$0.webView.clearHistory();
			this.this$0.shouldClearHistory = false;
		}
	}
}
