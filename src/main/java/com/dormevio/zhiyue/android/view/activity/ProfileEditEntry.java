/*
 * Action named profileEdit that opens VipInfoActivityV2 without checks of its own. needLoginIn
 * returns true, declaring that a login is required.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.vip.VipInfoActivityV2;

public class ProfileEditEntry extends ActivityAction {

	Activity activity;
	static int tabType = 0;

	public ProfileEditEntry(Activity a) {
		super("profileEdit", tabType);
		activity = a;
	}

	@Override
	public void execute() {
		VipInfoActivityV2.start(activity);
		return;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}
}
