/*
 * Load callback for ShareLauncher.share. With data, it stores it on the launcher and shows the
 * share dialog; with null, it shows a toast saying sharing failed because share data could not be
 * fetched.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;

class ShareLoadShowListener implements ShareInfoLoader.ShareInfoCallback {

	final ShareLauncher launcher;
	
	ShareLoadShowListener(ShareLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onLoaded(SocialShare share) {
		if (share != null) {
			launcher.socialShare = share;
			launcher.showShareDialog();
		} else {
			com.dormevio.zhiyue.android.utils.ToastHelper.showToastIfNotNull(launcher.activity, "分享失败,无法获取分享数据");
		}
	}

}
