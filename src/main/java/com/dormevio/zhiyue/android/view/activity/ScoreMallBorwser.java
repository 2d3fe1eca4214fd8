/*
 * Reads the start URL, lets BrowserBase build the web view, then sets the optional title, the
 * header colour from the intent, the back and close buttons and the web client, and loads the URL
 * with the application's web headers. The back key walks web history while there is any and
 * otherwise falls through to the default handling.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;

/**
 * The points mall's browser (ScoreMallIntents): a back button that appears once the page has
 * history, a close button, the title when the intent asks for one and the header colour it gives.
 */
public class ScoreMallBorwser extends BrowserBase {

    View backButton;

    @Override
    int getLayoutId() {
        return R.layout.articles_score_mall_browser;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, as in the other browser built on BrowserBase.
        startUrl = getIntent().getStringExtra("url");
        super.onCreate(savedInstanceState);
        backButton = findViewById(R.id.articles_browser_back);
        initTitle("key_need_title");
        String headerColor = getIntent().getStringExtra("header_back_color");
        // A missing colour keeps the layout's header colour.
        if (!TextUtils.isEmpty(headerColor)) {
            try {
                findViewById(R.id.articles_browser_header).setBackgroundColor(Color.parseColor(headerColor));
            } catch (IllegalArgumentException e) {
                // A colour the parser does not know keeps the default header.
            }
        }
        backButton.setOnClickListener(new BrowserBackListener2(this));
        findViewById(R.id.articles_browser_close).setOnClickListener(new BrowserCloseListener(this));
        webView.setWebViewClient(new ScoreMallWebViewClient(this));
        // An empty URL closes the screen after the views are wired.
        if (TextUtils.isEmpty(startUrl)) {
            finish();
            return;
        }
        webView.loadUrl(startUrl, ((ZhiyueApplication) getApplication()).getWebHeaders());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without history the key is not consumed here and goes to the parent's onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
