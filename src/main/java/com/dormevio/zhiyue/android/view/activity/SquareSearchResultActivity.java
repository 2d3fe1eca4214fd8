/*
 * Shows the column's search results in a JsWebView with JavaScript on, loading a page whose
 * address comes from getUrl. Every search, including the first, goes through the search button's
 * click listener. A keyword passed in the intent is put in the box and the button is clicked from
 * code. The web view client and onBackPressed share the page history, and onBackPressed steps back
 * through it before leaving the screen.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.remote.url.ApiEndpoint;
import com.dormevio.zhiyue.android.data.store.SearchHistoryDao;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * The results of a column search, a page of the server shown in a web view, searched again from
 * its own box (the search button or Enter; a blank box does nothing). Each search is recorded in
 * the search history, sends the location when there is a fix, and starts a fresh back history;
 * the back button walks the page's own history before it closes the screen.
 */
public class SquareSearchResultActivity extends ZhiyueSlideActivity {

    static final String EXTRA_KEYWORD = "keyword";
    static final String EXTRA_CLIP_ID = "clipId";

    /**
     * Static and set in onCreateContent; getUrl reads the app id from it, so getUrl depends on
     * creation having run.
     */
    static ZhiyueApplication app;

    JsWebView webView;
    SearchHistoryDao searchHistoryDao;
    /** Set by a new search: once its page is recorded the back history before it is dropped. */
    boolean shouldClearHistory;
    String clipId;

    public static void start(Context context, String keyword, String clipId) {
        Intent intent = new Intent(context, SquareSearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_CLIP_ID, clipId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setContentView(R.layout.square_search_result_activity);
        app = ZhiyueApplication.getInstance();
        searchHistoryDao = new SearchHistoryDao(this);
        clipId = getIntent().getStringExtra(EXTRA_CLIP_ID);

        EditText editText = (EditText) findViewById(R.id.et_search);
        TextView searchButton = (TextView) findViewById(R.id.square_search_result_go);
        View loadingView = findViewById(R.id.square_search_result_loading);
        webView = (JsWebView) findViewById(R.id.square_search_result_web);
        // The result page needs JavaScript, so it is turned on before any page loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new HistoryClearWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this, loadingView));

        // The Enter listener is given the search button, so searching with the key takes the same
        // path as a tap.
        editText.setOnKeyListener(new EnterKeyListener(this, searchButton, editText));
        searchButton.setOnClickListener(new SearchSubmitClickListener(this, editText, loadingView));
        findViewById(R.id.square_search_result_clear).setOnClickListener(new ClearInputClickListener(this, editText));
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.square_search_result_close).setOnClickListener(new CloseClickListener2(this));

        String keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        // Without a keyword the box stays empty and nothing loads until the user searches.
        if (keyword != null) {
            editText.setText(keyword);
            // performClick runs the same listener as a tap, so the first search is recorded and
            // loaded like any other.
            searchButton.performClick();
        }
    }

    /** The search page of this column, ready for more parameters after its '?'. */
    String getUrl() {
        // With app id 42 and clip id 7, the result is the portal search address followed by
        // ?appId=42&clipId=7; the values are appended as they are.
        StringBuilder url = new StringBuilder(ApiEndpoint.portalSearchUrl()).append("?appId=").append(app.getAppId());
        // A null clipId leaves the clipId parameter out.
        if (clipId != null) {
            url.append("&clipId=").append(clipId);
        }
        return url.toString();
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press made before the web view is set.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
