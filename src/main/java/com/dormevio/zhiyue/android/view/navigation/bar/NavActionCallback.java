/*
 * Handles share-dispatcher actions for a NavigationHost: a confirm opens the order-detail edit
 * screen with null and 0, and a VIP-login request opens VIP login with owner.extraCodeA.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.view.activity.order.OrderDetailEditActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.dormevio.zhiyue.android.view.action.ShareDispatcher;

class NavActionCallback implements ShareDispatcher.ActionCallback {
	final NavigationHost owner;

	NavActionCallback(NavigationHost owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(Object state) {
		// Any exception from starting the screen is swallowed, so a failed confirm does nothing
		// visible.
		try {
			OrderDetailEditActivity.start(owner.activity, null, 0);
		} catch (Exception e) {
		}
	}

	@Override
	public void openVipLogin(Object state) {
		VipLoginActivity.start(owner.activity, owner.extraCodeA);
	}
}
