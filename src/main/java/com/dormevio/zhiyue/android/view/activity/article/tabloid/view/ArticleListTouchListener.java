/*
 * Touch listener on the article list that closes the open input panel when a finger goes down,
 * without taking the touch away from the list.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.MotionEvent;
import android.view.View;

class ArticleListTouchListener implements View.OnTouchListener {
    final TabloidEarlyArticlesActivity activity;

    ArticleListTouchListener(TabloidEarlyArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Acts only on ACTION_DOWN, so one gesture calls closePanel() at most once.
        if (e.getAction() == MotionEvent.ACTION_DOWN && activity.inputHelper.isShowing()) {
            activity.inputHelper.closePanel();
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and its rows
        // still receive clicks.
        return false;
    }
}
