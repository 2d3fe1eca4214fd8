/*
 * On each ACTION_DOWN in the link screen's page, asks ViewUtils to hide the soft input; moves and
 * the up pass through untouched.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;
import android.view.View;

import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * A touch on the page hides the soft keyboard; the page still gets the touch.
 */
class WebViewTouchListener implements View.OnTouchListener {
    final ArticleLinkActivity activity;

    WebViewTouchListener(ArticleLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewUtils.hideOrToggleSoftInput(v, activity, true);
        }
        // false lets the WebView still scroll and follow links.
        return false;
    }
}
