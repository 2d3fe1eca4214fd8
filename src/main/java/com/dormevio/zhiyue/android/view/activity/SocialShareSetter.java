/*
 * Load callback used by the ShareLauncher constructor to store fetched share data; a null result
 * leaves the launcher's socialShare unchanged.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;

class SocialShareSetter implements ShareInfoLoader.ShareInfoCallback {

	final ShareLauncher launcher;
	
	SocialShareSetter(ShareLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onLoaded(SocialShare share) {
		if (share != null)
			launcher.socialShare = share;
	}

}
