package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The pages of the full-screen web overlay: web links stay in it, other links (tel:, app
 * schemes) go to the app that handles them, and a page that cannot load closes the overlay.
 */
class FullscreenWebViewClient extends WebViewClient {

    final FullscreenWebviewActivity activity;

    FullscreenWebViewClient(FullscreenWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no app takes the link: the page stays as it is
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (failingUrl != null && failingUrl.equals(view.getOriginalUrl())) {
            activity.finish();
        }
    }
}
