/*
 * Background task that commits a new account's profile step. It sends the nickname, gender and
 * avatar path taken from the activity, reloads the signed-in user remotely on success, and reports
 * to an optional CommitCallback. The callback is told when the task starts and handed the error
 * and result at the end.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.api.model.meta.UpdateUserResult;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Commits the profile step of a new account: nickname, gender and avatar go to the server, then
 * the signed-in user is loaded anew so the app shows them.
 */
class VipBindLoginTask extends BaseAsyncTask<Void, Void, UpdateUserResult> {
    final VipCodeLoginRegestUserInfoActivity activity;
    final String nickname;
    final String gender;
    final String avatar;
    CommitCallback callback;

    VipBindLoginTask(VipCodeLoginRegestUserInfoActivity activity) {
        this.activity = activity;
        // Read once at construction, so changes the activity makes to these fields afterwards do
        // not reach this task.
        this.nickname = activity.nickname;
        this.gender = activity.gender;
        this.avatar = activity.avatarPath;
    }

    /**
     * Returns this for chaining; it must be set before execute for onBegin to be called.
     */
    VipBindLoginTask setCallback(CommitCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onBegin();
        }
    }

    @Override
    protected UpdateUserResult doInBackground(Void... params) throws Exception {
        ZhiyueModel model = activity.app.getZhiyueModel();
        // The update's fields in the API's order: name, avatar, gender, birth.
        UpdateUserResult result = model.getApi().userUpdate(nickname, avatar, gender, null);
        // Only a result of 0 triggers the reload, so a refused update leaves the cached user
        // unchanged.
        if (result != null && result.getResult() == 0) {
            model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        }
        return result;
    }

    @Override
    protected void onPostExecute(UpdateUserResult result) {
        if (callback != null) {
            // Without a callback the outcome is dropped; otherwise getError() and the result
            // arrive together.
            callback.handle(getError(), result);
        }
    }
}
