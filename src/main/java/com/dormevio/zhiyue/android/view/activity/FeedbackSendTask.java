/*
 * Runs the feedback API call off the main thread and hands the activity both the error the base
 * task reports and the returned flag.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Sends the feedback text to the server; true when it took it.
 */
class FeedbackSendTask extends BaseAsyncTask<Void, Void, Boolean> {
    final FeedbackActivity activity;
    final String content;

    FeedbackSendTask(FeedbackActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    protected Boolean doInBackground(Void... params) throws Exception {
        // Any exception thrown here goes to BaseAsyncTask, and getError is what onSent receives.
        return ZhiyueApplication.getInstance().getZhiyueModel().getApi().feedback(content);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        activity.onSent(getError(), sent);
    }
}
