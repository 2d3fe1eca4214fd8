/*
 * Commits a user-show record tagged "splash" for the given user id through the loader's model, and
 * returns the model's action message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class SplashUserTask extends ActionTask {
	final UserShowLoader loader;
	final String userId;

	SplashUserTask(UserShowLoader loader, String userId) {
		this.loader = loader;
		this.userId = userId;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		return loader.zhiyueModel.commitUserShow("splash", userId);
	}
}
