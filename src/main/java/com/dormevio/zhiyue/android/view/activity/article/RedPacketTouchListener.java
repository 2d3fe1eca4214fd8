/*
 * Treats an ACTION_UP that arrives before the long-press timeout after its down as a tap and calls
 * prepareShareText.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A tap (not a drag) on the red packet button: the share panel with the red packet offer.
 */
class RedPacketTouchListener implements View.OnTouchListener {
    final ArticleQuestionAnswersActivity activity;

    RedPacketTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
            activity.prepareShareText();
        }
        // Returning false leaves the touch with the view, so its own click and drag handling still
        // run.
        return false;
    }
}
