/*
 * Hands the header back tap to InternalBrowser.goBack(), which chooses between going back a page
 * and closing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

/** The internal browser's back button: one page back, or close at the first page. */
class BrowserBackClickListener implements View.OnClickListener {
    final InternalBrowser browser;

    BrowserBackClickListener(InternalBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onClick(View v) {
        browser.goBack();
    }
}
