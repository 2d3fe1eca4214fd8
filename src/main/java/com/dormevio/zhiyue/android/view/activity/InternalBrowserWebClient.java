/*
 * Web client for the in-app browser. It shows the loading view from the start of each page until
 * it finishes, and records each page's URL in the browser's currentUrl when it starts. SSL errors
 * and URL overrides go to the parent client unchanged.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

class InternalBrowserWebClient extends JsWebView.JsWebViewClient {

    final InternalBrowser browser;

    InternalBrowserWebClient(InternalBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * 重新此方法实现页面加载完毕隐藏加载动画控件
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // INVISIBLE keeps the loading view's layout space, so the page does not shift when the
        // view hides.
        browser.loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * 重载此方法实现页面开始显示加载动画
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        browser.loadingView.setVisibility(View.VISIBLE);
        // currentUrl is set at page start, so it holds the page being loaded before that page has
        // finished.
        browser.currentUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
