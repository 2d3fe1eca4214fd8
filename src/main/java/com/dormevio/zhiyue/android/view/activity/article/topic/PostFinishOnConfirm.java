package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.widget.PostConfirmDialog;

/**
 * Confirming the post dialog ends the activity with result -1 (RESULT_OK).
 */
class PostFinishOnConfirm implements PostConfirmDialog.PostConfirmListener {
    final SubjectPostActivity postActivity;

    PostFinishOnConfirm(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onConfirm(String s) {
        this.postActivity.setResult(-1);
        this.postActivity.finish();
    }
}
