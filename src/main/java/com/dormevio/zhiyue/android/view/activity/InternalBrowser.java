/*
 * Reads the start URL, lets BrowserBase build the web view, then sets the title, back button, zoom
 * and web client before loading the URL with the application's web headers. Back, from the button
 * or the key, goes through goBack, which walks the web history and closes only at its start.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The in-app browser of links in articles and columns (InternalBrowserIntents): the url of the
 * intent with the app's web headers, its title in the header unless the intent turned that off,
 * and cookies cleared unless the intent keeps them.
 */
public class InternalBrowser extends BrowserBase {

    @Override
    int getLayoutId() {
        return R.layout.articles_internal_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set while the base screen is
        // created.
        startUrl = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        initTitle("enable_header_title");
        findViewById(R.id.articles_browser_back).setOnClickListener(new BrowserBackClickListener(this));
        // This browser has no close button; back is the only way out.
        findViewById(R.id.articles_browser_close).setVisibility(View.GONE);
        webView.getSettings().setSupportZoom(getIntent().getBooleanExtra("scale", false));
        webView.setWebViewClient(new InternalBrowserWebClient(this));
        // An empty URL closes the screen after the views are set up.
        if (TextUtils.isEmpty(startUrl)) {
            finish();
            return;
        }
        if (!startUrl.startsWith("http") && !startUrl.startsWith("file:")) {
            startUrl = "http://" + startUrl;
        }
        webView.loadUrl(startUrl, ((ZhiyueApplication) getApplication()).getWebHeaders());
    }

    /** Back walks the page history first and closes the browser at its start. */
    void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
