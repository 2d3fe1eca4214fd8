/*
 * Hides the soft keyboard whenever the watched view gains focus on the question screen.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;
import com.dormevio.zhiyue.android.utils.ViewUtils;

/**
 * The question text got the focus (so the list does not jump to the input): the keyboard goes away.
 */
class FocusChangeListener implements View.OnFocusChangeListener {
    final ArticleQuestionAnswersActivity activity;

    FocusChangeListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus does nothing; only gaining it calls hideOrToggleSoftInput, with true as its
        // third argument.
        if (hasFocus) {
            ViewUtils.hideOrToggleSoftInput(v, activity, true);
        }
    }
}
