/*
 * Admin action callback for HelpTougaoActivity: success goes on to verifyPhoneAndSubmit, while a
 * failure is ignored.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import com.dormevio.zhiyue.android.view.activity.admin.AdminActionHelper;

class TougaoSaveCallback implements AdminActionHelper.AdminActionCallback {

	final HelpTougaoActivity activity;

	TougaoSaveCallback(HelpTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.verifyPhoneAndSubmit();
	}

	@Override
	public void onFailed() {

	}

}
