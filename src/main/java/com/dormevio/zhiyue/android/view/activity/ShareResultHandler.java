/*
 * Load callback that holds an activity result until share data arrives. It then stores the data on
 * the launcher and hands the result to CommunityShareLauncher, with content built the same way as
 * in ShareLauncher.handleShareResult. A null load shows a failure toast and drops the result.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Intent;

import com.dormevio.zhiyue.android.api.model.meta.SocialShare;
import com.dormevio.zhiyue.android.view.action.ShareInfoLoader;
import com.dormevio.zhiyue.android.view.activity.community.AppShareContent;
import com.dormevio.zhiyue.android.view.activity.community.CommunityShareLauncher;

class ShareResultHandler implements ShareInfoLoader.ShareInfoCallback {

	final ShareLauncher launcher;
	/**
	 * The result values are captured at construction because the load finishes after
	 * onActivityResult has returned.
	 */
	final int requestCode;
	final int resultCode;
	final Intent data;
	
	ShareResultHandler(ShareLauncher launcher, int requestCode, int resultCode, Intent data) {
		this.launcher = launcher;
		this.requestCode = requestCode;
		this.resultCode = resultCode;
		this.data = data;
	}

	@Override
	public void onLoaded(SocialShare share) {
		if (share != null) {
			launcher.socialShare = share;
			AppShareContent shareContent = new AppShareContent(
					"", launcher.socialShare.getDesc(),
					launcher.socialShare.getImage(), "", "", "",
					launcher.application.getAppInfo().getShareSource());
			CommunityShareLauncher.handleResult(requestCode, resultCode, data,
					launcher.activity, shareContent, launcher.requestCode1, launcher.requestCode2,
					launcher.requestCode3);
		} else {
			com.dormevio.zhiyue.android.utils.ToastHelper.showToastIfNotNull(launcher.activity, "分享失败,无法获取分享数据");
		}
	}

}
