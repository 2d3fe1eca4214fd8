/*
 * Reuses ShareResultListener's handling with an empty type, so dialog shares are counted and
 * toasted exactly like channel shares.
 */
package com.dormevio.zhiyue.android.view.activity.article;

/**
 * The server's answer to a share made from the question's share panel (ClickDialog hands it the
 * panel's action listener): its message is shown and the share counted.
 */
class ShareDialogListener extends ShareResultListener {

    ShareDialogListener(ArticleQuestionAnswersActivity activity) {
        super(activity, "");
    }
}
