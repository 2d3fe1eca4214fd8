/*
 * Starts user-show commit tasks on the model it holds. loadSplashUser and loadMyUser each build a
 * task with the user id, attach the callback and execute it at once.
 */
package com.dormevio.zhiyue.android.view.action;

import com.dormevio.zhiyue.android.model.ZhiyueModel;

public class UserShowLoader {

	final ZhiyueModel zhiyueModel;

	public UserShowLoader(ZhiyueModel zhiyueModel) {
		this.zhiyueModel = zhiyueModel;
	}

	public void loadSplashUser(String userId, ActionTask.ActionTaskCallback callback) {
		new SplashUserTask(this, userId).setCallback(callback).execute(new Void[0]);
	}

	public void loadMyUser(String userId, ActionTask.ActionTaskCallback callback) {
		new MyUserTask(this, userId).setCallback(callback).execute(new Void[0]);
	}
}
