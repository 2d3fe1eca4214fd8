/*
 * Continues a post after the admin action completes. On success the post screen submits, and on
 * failure nothing is done.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import com.dormevio.zhiyue.android.view.activity.admin.AdminActionHelper;

class SubjectAdminCallback implements AdminActionHelper.AdminActionCallback {
    final SubjectPostActivity postActivity;

    SubjectAdminCallback(SubjectPostActivity activity) {
        this.postActivity = activity;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onSuccess() {
        this.postActivity.submit();
    }
}
