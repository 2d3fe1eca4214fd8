/*
 * Closes the answer input's panels when the question text is pressed, without consuming the touch.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import android.view.MotionEvent;

/**
 * A touch on the question text closes the input panels; the text still handles the touch.
 */
class EditTextTouchListener implements View.OnTouchListener {
    final ArticleQuestionAnswersActivity activity;

    EditTextTouchListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on the down event of a gesture, and only once the input view exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.commentInputView != null) {
            activity.commentInputView.hidePanels();
        }
        return false;
    }
}
