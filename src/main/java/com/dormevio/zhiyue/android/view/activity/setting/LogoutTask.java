/*
 * Runs the sign-out off the main thread and reports back to SettingActivity. The server call comes
 * first and returns the anonymous session. Only after it succeeds is the stored user forgotten and
 * the anonymous session signed in, and onPostExecute hands any error to onLoggedOut.
 */
package com.dormevio.zhiyue.android.view.activity.setting;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * Signs out: the server ends the session and answers the device's anonymous one; the user manager
 * forgets the stored token, id and profile and takes that anonymous session.
 */
class LogoutTask extends BaseAsyncTask<Void, Void, Void> {
    final SettingActivity activity;

    LogoutTask(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
        // If this call throws, the local sign-out below is skipped and the stored user stays as it
        // was.
        AppStartup anonymous = model.getApi().logout(null);
        // Cleared first, then replaced, so the stored state ends as the anonymous session alone.
        model.getUserManager().signOut();
        model.getUserManager().signIn(anonymous);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.onLoggedOut(getError());
    }
}
