/*
 * Closes the post screen when its dialog is dismissed, with the same outcome as the cancel and
 * confirm listeners.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Dismissing the post dialog also ends the activity with RESULT_OK.
 */
class PostFinishOnDismiss implements DialogInterface.OnDismissListener {
    final SubjectPostActivity postActivity;

    PostFinishOnDismiss(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // As in the other two listeners, the result is set before finish.
        this.postActivity.setResult(Activity.RESULT_OK);
        this.postActivity.finish();
    }
}
