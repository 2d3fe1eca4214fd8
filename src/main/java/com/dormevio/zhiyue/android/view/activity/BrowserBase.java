/*
 * Subclasses supply the layout and may override the header hooks. onCreate inflates that layout,
 * appends a JsWebView with weight 1 to its root, enables JavaScript and DOM storage, and installs
 * the webview and chrome clients. File-chooser callbacks wait in uploadMessage or
 * uploadMessageAboveL until onActivityResult answers them, and onDestroy detaches and destroys the
 * webview before the base teardown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.widget.JsWebView;

/**
 * Base of the in-app browsers: the subclass names its layout and header; the base puts a JsWebView
 * under the header, follows loading with the header progress, shows the page title, and answers a
 * page's file input with the system image picker. By default the header is articles_browser_title
 * (see initTitle) and there is no right view.
 */
public abstract class BrowserBase extends ZhiyueActivity {

    /**
     * Both codes lie above the 100 to 500 range that onActivityResult sends to the page's
     * dispatcher, so these answers never reach it.
     */
    static final int REQUEST_CHOOSE_IMAGE = 600;
    static final int REQUEST_FILE_CHOOSER = 601;

    protected String startUrl;
    protected String currentUrl;
    protected JsWebView webView;
    View progressBar;
    View loadingView;
    /**
     * The pending file callbacks are each answered once and then cleared, so a later result is not
     * delivered to a page twice.
     */
    ValueCallback uploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;
    TextView titleView;
    boolean titleEnabled;

    abstract int getLayoutId();

    protected void setHeaderTitle(String title) {
        // Empty titles are ignored, so a page without a title keeps the header text it had.
        if (titleEnabled && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    View getHeaderRightView() {
        return null;
    }

    /** The header shows the intent's title, and page titles later unless the boolean extra enabledKey is false. */
    void initTitle(String enabledKey) {
        titleView = (TextView) findViewById(R.id.articles_browser_title);
        // Defaults to true when the extra is missing.
        titleEnabled = getIntent().getBooleanExtra(enabledKey, true);
        titleView.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Child 0 of the content frame is the root of the inflated layout, so that root must be a
        // ViewGroup. The weight in the LinearLayout params only takes effect in a LinearLayout,
        // where it lets the webview fill the space below the header.
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        webView = new JsWebView(this);
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        progressBar = findViewById(R.id.header_progress);
        // Layouts without a header progress view get a detached placeholder, so later progress
        // updates need no null check.
        if (progressBar == null) {
            progressBar = new View(this);
        }
        loadingView = findViewById(R.id.articles_browser_loading);
        if (loadingView == null) {
            // Without a dedicated loading view, the progress view stands in for it.
            loadingView = progressBar;
        }
        webView.setWebViewClient(new BrowserWebViewClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this, null, null));
    }

    /** The page title goes to the header. */
    void setTitle(String title) {
        setHeaderTitle(title);
    }

    /** The header's right image: hidden unless the subclass shows one. */
    protected void setHeaderRightImage(int imgResId) {
        View right = findViewById(R.id.header_iv_right);
        if (right != null) {
            right.setVisibility(View.GONE);
        }
    }

    /** A page's file input: the user picks an image. */
    void openImageChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_CHOOSE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent gives null, which is still delivered so the page's
        // file input is released.
        Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();
        if (requestCode == REQUEST_CHOOSE_IMAGE && uploadMessage != null) {
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == REQUEST_FILE_CHOOSER && uploadMessageAboveL != null) {
            // The newer callback takes an array: a single pick becomes a one-element array, and a
            // cancel stays null.
            uploadMessageAboveL.onReceiveValue(result == null ? null : new Uri[]{result});
            uploadMessageAboveL = null;
        } else if (requestCode >= 100 && requestCode <= 500 && webView != null
                && webView.getContentDispatcher() != null) {
            // A page's app call that waited for another screen (sign-in, pay, pictures) gets its
            // answer, as in FullscreenWebviewActivity.
            webView.getContentDispatcher().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The webview is removed from its parent before destroy, so the view tree never holds
            // a destroyed webview. Nulling the field afterwards makes the check in
            // onActivityResult skip it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
