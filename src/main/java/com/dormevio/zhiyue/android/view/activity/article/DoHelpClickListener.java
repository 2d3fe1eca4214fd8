/*
 * Forwards every tap on the answer button to the screen's answer method.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * The answer button: a signed-in user with a bound phone answers.
 */
class DoHelpClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    DoHelpClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any checks before answering happen in answer(); this listener does none itself.
        activity.answer();
    }
}
