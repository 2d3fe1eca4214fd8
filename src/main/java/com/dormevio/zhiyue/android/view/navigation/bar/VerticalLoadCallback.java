/*
 * On a successful user load, updates a VerticalPublishBar's search and publish buttons, but only
 * if the model now holds a user.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.view.action.LoadUserTask;

class VerticalLoadCallback implements LoadUserTask.LoadUserCallback {

	final VerticalPublishBar navBar;

	VerticalLoadCallback(VerticalPublishBar navBar) {
		this.navBar = navBar;
	}

	@Override
	public void success() {
		if (navBar.app.getZhiyueModel().getUser() != null) {
			navBar.onMenuSelected();
		}
	}
}
