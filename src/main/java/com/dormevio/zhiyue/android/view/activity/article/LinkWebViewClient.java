/*
 * Loads http and https links in the same WebView and returns true after loadUrl; a null url or any
 * other scheme returns false, which leaves WebView's default handling in place.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps http(s) links of the page inside the link screen's web view.
 */
class LinkWebViewClient extends WebViewClient {
    final ArticleLinkActivity activity;

    LinkWebViewClient(ArticleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }
}
