/*
 * WebView client for SimpleBorwser that shows its loading view while a page loads, hides it when
 * the page finishes, records the URL being loaded in currentUrl, and cancels any load that hits an
 * SSL error.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

class SimpleBrowserWebClient extends JsWebView.JsWebViewClient {
    final SimpleBorwser browser;

    SimpleBrowserWebClient(SimpleBorwser browser) {
        this.browser = browser;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        // Cancelling the handler stops the load for every kind of SSL error; nothing else is
        // updated here, so the loading view stays as onPageStarted left it unless onPageFinished
        // follows.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger2.d("FrameActivity", "onPageFinished " + url);
        this.browser.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.browser.loadingView.setVisibility(View.VISIBLE);
        // currentUrl is set at page start, so it holds the URL being loaded rather than the last
        // one finished.
        this.browser.currentUrl = url;
        Logger2.d("FrameActivity", "onPageStarted " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Defers entirely to JsWebViewClient's handling.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
