/*
 * Commits a user-show record tagged "my" for the given user id through the loader's model, and
 * returns the model's action message.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;

class MyUserTask extends ActionTask {
	final UserShowLoader loader;
	final String userId;

	MyUserTask(UserShowLoader loader, String userId) {
		this.loader = loader;
		this.userId = userId;
	}

	@Override
	protected ActionMessage performAction() throws Exception {
		return loader.zhiyueModel.commitUserShow("my", userId);
	}
}
