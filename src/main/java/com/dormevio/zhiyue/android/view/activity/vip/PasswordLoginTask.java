/*
 * Runs the password sign-in off the main thread and reports the outcome to PasswordLoginHelper on
 * the main thread. doInBackground asks the server with the account, the password and the device
 * id. Only a reply carrying a non-blank token signs the user in, after which the profile is
 * reloaded from the server. onPostExecute hands the helper both the captured error and the reply.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;
import com.dormevio.zhiyue.android.api.provider.CachedProvider;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BaseAsyncTask;

/**
 * The server's login check with an account and its password; a session that comes back is
 * handed to the user manager and the profile is loaded, so the app is signed in from then on.
 */
class PasswordLoginTask extends BaseAsyncTask<Void, Void, AppStartup> {
    final PasswordLoginHelper helper;
    final String account;
    final String password;

    PasswordLoginTask(PasswordLoginHelper helper, String account, String password) {
        this.helper = helper;
        this.account = account;
        this.password = password;
    }

    @Override
    protected AppStartup doInBackground(Void... params) throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ZhiyueModel model = app.getZhiyueModel();
        AppStartup startup = model.getApi().loginCheck(account, password, app.getClientDeviceId());
        // A reply without a token is still returned, so the helper can see the refusal. signIn
        // runs first, so the user manager holds the session before the profile query.
        if (startup != null && StringUtils.isNotBlank(startup.getToken())) {
            model.getUserManager().signIn(startup);
            model.queryUser(CachedProvider.LoadMode.REMOTE_ONLY, true, false);
        }
        return startup;
    }

    @Override
    protected void onPostExecute(AppStartup startup) {
        // Either argument may be null; the helper judges both.
        helper.onLoginResult(getError(), startup);
    }
}
