/*
 * Handles share-dispatcher actions for a NavigationHost: a confirm calls the launcher's share, and
 * a VIP-login request opens VIP login with owner.extraCodeB.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import com.dormevio.zhiyue.android.view.action.ShareDispatcher;
import com.dormevio.zhiyue.android.view.activity.ShareLauncher;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

class VipLoginCallback implements ShareDispatcher.ActionCallback {
	final NavigationHost owner;
	final ShareLauncher host;

	VipLoginCallback(NavigationHost owner, ShareLauncher host) {
		this.owner = owner;
		this.host = host;
	}

	@Override
	public void onConfirm(Object state) {
		// Any exception from sharing is swallowed, so a failed share does nothing visible.
		try {
			host.share();
		} catch (Exception e) {
		}
	}

	@Override
	public void openVipLogin(Object state) {
		VipLoginActivity.start(owner.activity, owner.extraCodeB);
	}
}
