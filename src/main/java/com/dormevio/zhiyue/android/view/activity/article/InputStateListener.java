/*
 * Reacts to the answer input opening or closing on the question answers screen, restoring the
 * footer buttons only when the input closed and the buttons exist but are not visible.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import com.dormevio.zhiyue.android.view.activity.article.commentinput.ArticleCommentSender;

/**
 * The answer input opened or closed; a closed input gives the footer buttons back.
 */
class InputStateListener implements ArticleCommentSender.InputStateCallback {
    final ArticleQuestionAnswersActivity activity;

    InputStateListener(ArticleQuestionAnswersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInputStateChanged(boolean expanded) {
        // An opened input keeps the place the answer button gave it (the screen hid its buttons).
        if (!expanded && activity.footerButtons != null
                && activity.footerButtons.getVisibility() != android.view.View.VISIBLE) {
            // Skipped when the buttons already show, so repeated close events do not run
            // showFooter again.
            activity.showFooter();
        }
    }
}
