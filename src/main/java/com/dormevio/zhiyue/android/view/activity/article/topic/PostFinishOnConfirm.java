/*
 * Listens to PostConfirmDialog and closes the post screen on confirm. The string the dialog passes
 * is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;

import com.dormevio.zhiyue.android.view.widget.PostConfirmDialog;

/**
 * Confirming the post dialog ends the activity with RESULT_OK.
 */
class PostFinishOnConfirm implements PostConfirmDialog.PostConfirmListener {
    final SubjectPostActivity postActivity;

    PostFinishOnConfirm(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onConfirm(String s) {
        // The result must be set before finish for the caller to receive it.
        this.postActivity.setResult(Activity.RESULT_OK);
        this.postActivity.finish();
    }
}
