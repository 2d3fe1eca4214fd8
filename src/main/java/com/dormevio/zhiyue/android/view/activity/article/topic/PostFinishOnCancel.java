/*
 * This and the confirm and dismiss listeners all end the post screen the same way, so the caller
 * gets RESULT_OK however the dialog closes.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Cancelling the post dialog also ends the activity with RESULT_OK.
 */
class PostFinishOnCancel implements DialogInterface.OnCancelListener {
    final SubjectPostActivity postActivity;

    PostFinishOnCancel(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The result is set before finish so that it is what the finishing activity returns.
        this.postActivity.setResult(Activity.RESULT_OK);
        this.postActivity.finish();
    }
}
