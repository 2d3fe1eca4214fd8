package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Signs out: the server ends the session (answering the device's anonymous one), and the user
 * manager forgets the stored token, id and profile, so the app is anonymous from then on.
 */
class LogoutTask extends BaseAsyncTask<Void, Void, Void> {
    final SettingActivity activity;

    LogoutTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        model.getApi().logout(null);
        model.getUserManager().signOut();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.onLoggedOut(getError());
    }
}
