/*
 * Touch listener that closes the comment input panel when a finger goes down while the panel is
 * showing. Every other event passes through untouched, and it never consumes a touch.
 */
package com.dormevio.zhiyue.android.view.activity.article.tabloid.view;

import android.view.MotionEvent;
import android.view.View;

class TabloidTouchListener implements View.OnTouchListener {
    final TabloidListActivity activity;

    TabloidTouchListener(TabloidListActivity tabloidListActivity) {
        this.activity = tabloidListActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false lets the list still scroll or click.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.activity.commentInputBar.isShowing()) {
            this.activity.commentInputBar.closePanel();
            return false;
        }
        return false;
    }
}
