/*
 * Fetches another user's profile on a background thread and hands the user, or the error, back to
 * OtherUserInfoActivity.onUserLoaded.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Loads another user's profile from the server for their homepage.
 */
class LoadOtherUserTask extends BaseAsyncTask<Void, Void, User> {
    final OtherUserInfoActivity activity;
    final String userId;

    LoadOtherUserTask(OtherUserInfoActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    protected User doInBackground(Void... params) throws Exception {
        // REMOTE_ONLY skips the cache, so the follow state and level shown come from the server's
        // current answer.
        return ZhiyueApplication.getInstance().getZhiyueModel().queryUser(userId, CachedProvider.LoadMode.REMOTE_ONLY);
    }

    @Override
    protected void onPostExecute(User user) {
        // getError() carries what doInBackground threw. The activity therefore receives either an
        // error or the loaded user and checks both itself.
        activity.onUserLoaded(getError(), user);
    }
}
