/*
 * Action named "myHelperReplied" that picks a screen from the user's state. Anonymous users go to
 * the VIP login screen. Users whose isWarmUser flag is "1" see the replied-help list. Everyone
 * else goes to the mutual sign screen with code 52.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.help.HelpMyRepliedActivity;
import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class MyHelperRepliedAction extends ActivityAction {

	static int type = 0;

	Activity activity;

	public MyHelperRepliedAction(Activity activity) {
		super("myHelperReplied", type);
		this.activity = activity;
	}

	@Override
	public void execute() {

		// The model is used without a null check, so it must be loaded before execute runs.
		ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
		if (model.isUserAnonymous()) {
			VipLoginActivity.start(activity);
		} else if ("1".equals(model.getUser().getIsWarmUser())) {
			HelpMyRepliedActivity.start(activity);
		} else {
			MutualSignActivity.start(activity, 52);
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
