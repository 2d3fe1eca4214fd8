/*
 * WebView client that ties page loading to a BrowserBase screen. The progress bar is shown when a
 * page starts and hidden when it finishes, and the started URL is recorded in the browser's
 * currentUrl. The SSL error and URL override handlers only pass through to the parent client.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class BrowserWebViewClient extends JsWebView.JsWebViewClient {
   final BrowserBase browser;
    BrowserWebViewClient(BrowserBase browser){
        this.browser = browser;
    }
    @Override
    public void onReceivedSslError(WebView webview,
                                   SslErrorHandler sslerrorhandler, SslError sslerror) {
        super.onReceivedSslError(webview, sslerrorhandler, sslerror);
    }

    @Override
    public void onPageFinished(WebView webview, String s) {
        super.onPageFinished(webview, s);
        browser.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView webview, String s, Bitmap bitmap) {
        super.onPageStarted(webview, s, bitmap);
        browser.progressBar.setVisibility(View.VISIBLE);
        // currentUrl is set when a load starts, so during a load it holds the page still loading.
        browser. currentUrl = s;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String s) {
        return super.shouldOverrideUrlLoading(webview, s);
    }
}
