package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.content.DialogInterface;

/**
 * Cancelling the post dialog also ends the activity with result -1 (RESULT_OK).
 */
class PostFinishOnCancel implements DialogInterface.OnCancelListener {
    final SubjectPostActivity postActivity;

    PostFinishOnCancel(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.postActivity.setResult(-1);
        this.postActivity.finish();
    }
}
