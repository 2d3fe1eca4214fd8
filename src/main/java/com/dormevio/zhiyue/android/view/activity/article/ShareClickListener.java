/*
 * The share button handler on the question screen calls prepareShareText, the same entry point the
 * red packet and score buttons reach on a tap.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.View;

/**
 * The share button: the share panel, with the red packet or score offer when there is one.
 */
class ShareClickListener implements View.OnClickListener {
    final ArticleQuestionAnswersActivity activity;

    ShareClickListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prepareShareText();
    }
}
