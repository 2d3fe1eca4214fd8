/*
 * Watches touches on the question-and-answers screen and hides its footer input when a press
 * starts.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.MotionEvent;

/**
 * A touch on the question closes the answer input.
 */
class ArticleTouchListener implements View.OnTouchListener {
    final ArticleQuestionAnswersActivity activity;

    ArticleTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on the down event that starts a gesture, and only while the footer buttons are
        // not visible.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.footerButtons != null
                && activity.footerButtons.getVisibility() != View.VISIBLE) {
            activity.setFooterVisible(false);
        }
        // Returning false leaves the touch to the view and its other handlers.
        return false;
    }
}
