/*
 * Runs model.queryUser against the server on a background thread, then calls
 * PhoneCodeActivity.onUserLoaded on the main thread.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * After a sign-in: the signed-in user's profile is loaded from the server, so the app knows who
 * is signed in from then on.
 */
class LoginUserTask extends BaseAsyncTask<Void, Void, Void> {
    final PhoneCodeActivity activity;
    final ZhiyueModel model;

    LoginUserTask(PhoneCodeActivity activity) {
        this.activity = activity;
        // The model is taken once, at construction, before the task starts.
        this.model = activity.getZhiyueModel();
    }

    @Override
    protected Void doInBackground(Void... params) throws Exception {
        model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Called whatever the query's outcome; an error from the query is not passed to the
        // activity.
        activity.onUserLoaded();
    }
}
