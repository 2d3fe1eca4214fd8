/*
 * Extends the JS web view client so that a load error closes the full-screen overlay, but only an
 * error of the page itself.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.webkit.WebView;

import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * The pages of the full-screen web overlay: a page's calls of the app go to the web view's
 * dispatcher, web links stay in it, other links (tel:, ...) go to the app that handles them
 * (JsWebView.JsWebViewClient), and a page that cannot load closes the overlay.
 */
class FullscreenWebViewClient extends JsWebView.JsWebViewClient {

    final FullscreenWebviewActivity activity;

    FullscreenWebViewClient(FullscreenWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Compared with the view's original URL, so an error for any other URL, such as a resource
        // the page pulls in, leaves the overlay open; a null failing URL never closes it.
        if (failingUrl != null && failingUrl.equals(view.getOriginalUrl())) {
            activity.finish();
        }
    }
}
