/*
 * Action named "datingEdit" that sends an anonymous user to VIP login and any other user to
 * JiaoYouInfoActivity for the app's JiaoYou clip. It reads the shared ZhiyueModel from
 * ZhiyueApplication on each execute, and it reports that it needs login.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.jiaoyou.JiaoYouInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class DatingEditAction extends ActivityAction {

	Activity activity;
	/**
	 * Shared by all instances and never changed here, so every DatingEditAction passes id 0 to
	 * ActivityAction.
	 */
	static int actionId = 0;

	public DatingEditAction(Activity activity) {
		super("datingEdit", actionId);
		this.activity = activity;
	}

	/*
	 * 检查是否登录，如果未登录则跳转至登录，如果已登录则跳转至约会
	 * 
	 * @see com.dormevio.zhiyue.android.view.activity.ActivityAction#execute()
	 */
	@Override
	public void execute() {
		ZhiyueModel zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
		if (zhiyueModel.isUserAnonymous()) {
			VipLoginActivity.start(activity);
		} else {
			ClipMeta clip = zhiyueModel.getAppClips().getJiaoYouClip();
			// With no JiaoYou clip an empty id is passed instead of null.
			JiaoYouInfoActivity.startWithClipId(activity, clip == null ? "" : clip.getId());
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}

}
