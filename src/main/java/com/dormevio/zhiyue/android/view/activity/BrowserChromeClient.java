/*
 * Chrome client that feeds WebView events back into a BrowserBase screen. Load progress and titles
 * update the browser's progress bar and title. File-chooser requests are stored as upload
 * callbacks on the browser and handed to its image chooser or to the system chooser intent. It
 * reads and writes the browser's progressBar, webView, uploadMessage and uploadMessageAboveL, so
 * these must be set up before the WebView starts calling back.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.utils.Logger2;

class BrowserChromeClient extends cn.a.a.a_2
{
    final BrowserBase browser;
    BrowserChromeClient(BrowserBase browser, String s, Class class1)
    {
        super(s, class1);
        this.browser =browser;
    }

    @Override
    public void onProgressChanged(WebView webview, int i)
    {
        Logger2.d("FrameActivity", (new StringBuilder()).append("load startUrl progress = ").append(i).toString());
        // The bar is hidden only once progress reaches 100. Lower values leave its
        // visibility unchanged.
        if(i >= 100)
            browser.progressBar.setVisibility(View.INVISIBLE);
        super.onProgressChanged(webview, i);
        // The title is re-read from the WebView on every progress step, not only when a title is
        // received.
        browser.setTitle(browser.webView.getTitle());
    }

    @Override
    public void onReceivedTitle(WebView webview, String s)
    {
        super.onReceivedTitle(webview, s);
        browser.setTitle(s);
    }

    /**
     * The three openFileChooser overloads differ only in parameters: each stores the single-Uri
     * callback on the browser and opens its image chooser.
     */
    protected void openFileChooser(ValueCallback valuecallback, String s)
    {
        browser.uploadMessage = valuecallback;
        browser.openImageChooser();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valuecallback, String s, String s1)
    {
        browser.uploadMessage = valuecallback;
        browser. openImageChooser();
    }
    protected void openFileChooser(ValueCallback<Uri> valuecallback)
    {
        browser.uploadMessage = valuecallback;
        browser. openImageChooser();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Cancel any pending request before starting a new one
        if (browser.uploadMessageAboveL != null) {
            // Passing null answers the earlier callback so it is not left without a reply.
            browser.uploadMessageAboveL.onReceiveValue(null);
            browser.uploadMessageAboveL = null;
        }

        browser.uploadMessageAboveL = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            // The chosen files come back through the browser's activity result under request code
            // 601.
            browser.startActivityForResult(intent, 601);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, the stored callback is dropped and false is
            // returned, so the WebView knows no chooser was shown.
            browser.uploadMessageAboveL = null;
            Toast.makeText(browser.getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
}
