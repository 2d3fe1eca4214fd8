/*
 * On a successful user load, refreshes a VerticalNavBar's avatar, but only if the model now holds
 * a user.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.view.action.LoadUserTask;

class VerticalUserCallback implements LoadUserTask.LoadUserCallback {

	final VerticalNavBar navBar;

	VerticalUserCallback(VerticalNavBar navBar) {
		this.navBar = navBar;
	}

	@Override
	public void success() {
		if (navBar.app.getZhiyueModel().getUser() != null) {
			navBar.onMenuSelected();
		}
	}
}
