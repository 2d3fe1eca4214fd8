/*
 * Action named profile that opens another user's info screen for the id given as its first
 * parameter.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.intent.OtherUserInfoIntents;

public class ProfileEntry extends ActivityAction {

	Activity activity;
	static int tabType = 1;

	public ProfileEntry(Activity a) {
		super("profile", tabType);
		activity = a;

	}

	public String getTargetId() {
		return getParam(0);
	}

	@Override
	public void execute() {
		String profileId = getTargetId();
		// Nothing starts when the id is blank, and the false flag is forwarded to
		// startOtherUserInfoQuick unchanged.
		if (StringUtils.isNotBlank(profileId)) {
			OtherUserInfoIntents.startOtherUserInfoQuick(activity, profileId, false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
