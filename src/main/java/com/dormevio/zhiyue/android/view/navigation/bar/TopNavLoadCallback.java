/*
 * On a successful user load, refreshes a TopNavBar's user-dependent views, but only if the model
 * now holds a user.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.view.action.LoadUserTask;

class TopNavLoadCallback implements LoadUserTask.LoadUserCallback {
	final TopNavBar navBar;

	TopNavLoadCallback(TopNavBar navBar) {
		this.navBar = navBar;
	}

	@Override
	public void success() {
		if (navBar.zhiyueModel.getUser() != null) {
			navBar.onMenuSelected();
		}
	}
}
