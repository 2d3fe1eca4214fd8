/*
 * Action named "myAccount" that opens the wallet screen for a logged-in user and otherwise shows
 * the ask-to-login toast. It reports needLoginIn as true and does nothing with activity results.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.account.MyWalletActivity;

public class MyAccountAction extends ActivityAction {

	static int type = 0;

	Activity activity;

	public MyAccountAction(Activity activity) {
		super("myAccount", type);
		this.activity = activity;
	}

	@Override
	public void execute() {
		ZhiyueApplication app = ZhiyueApplication.getInstance();
		// A missing model is handled like an anonymous user and gets the login prompt.
		if (app.getZhiyueModel() != null && !app.getZhiyueModel().isUserAnonymous()) {

			MyWalletActivity.start(activity);
		} else {
			ToastHelper.showToastResource(activity, R.string.action_ask_login);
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
