/*
 * Web view client for ScoreMallBorwser that keeps its loading view, back button and currentUrl in
 * step with page loads. A page start shows the loading view and records the URL. A page finish
 * hides the loading view and shows the back button only when the web view has history to return
 * to.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

class ScoreMallWebViewClient extends JsWebView.JsWebViewClient {
	final ScoreMallBorwser browser;

	ScoreMallWebViewClient(ScoreMallBorwser browser) {
		super();
		this.browser = browser;
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any SSL error cancels that load instead of letting it proceed.
		handler.cancel();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		Logger2.debug("FrameActivity", "onPageFinished " + url);
		browser.loadingView.setVisibility(View.INVISIBLE);
		// Checked after each finished page, so the button appears once history exists and is
		// removed from layout when none remains.
		if (browser.webView.canGoBack()) {
			browser.backButton.setVisibility(View.VISIBLE);
		} else {
			browser.backButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		browser.loadingView.setVisibility(View.VISIBLE);
		browser.currentUrl = url;
		Logger2.debug("FrameActivity", "onPageStarted " + url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
