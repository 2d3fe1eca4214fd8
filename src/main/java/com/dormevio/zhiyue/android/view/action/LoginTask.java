/*
 * Logs in with a user name and password, and sends the app's client id, channel and version along.
 * It returns the resulting startup data as StartupTask's fetch step.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppStartup;

public class LoginTask extends StartupTask {

	final String userName;
	final String password;

	public LoginTask(ZhiyueApplication app, String userName, String password) {
		super(app);
		this.userName = userName;
		this.password = password;
	}

	@Override
	protected AppStartup fetchStartup() throws Exception {
		return app.getLoginApi().login(userName, password, app.getClientId(), app.getClientChannel(),
				app.getClientVersion());
	}
}
