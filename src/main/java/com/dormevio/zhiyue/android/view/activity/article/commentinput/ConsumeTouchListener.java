/*
 * Touch listener that returns true for every event, so touches on the views it is attached to are
 * consumed there.
 */
package com.dormevio.zhiyue.android.view.activity.article.commentinput;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final CommentInputViewController controller;

    ConsumeTouchListener(CommentInputViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
