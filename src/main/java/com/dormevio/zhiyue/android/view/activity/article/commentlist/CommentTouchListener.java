/*
 * Touch listener that calls the adapter's touch-down listener, if one is set, each time a touch
 * begins.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentlist;

import android.view.MotionEvent;
import android.view.View;

class CommentTouchListener implements View.OnTouchListener {

    final CommentAdapter outer;

    CommentTouchListener(CommentAdapter outer) {
        this.outer = outer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (outer.touchDownListener != null) {
                outer.touchDownListener.onTouchDown();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still run.
        return false;
    }
}
