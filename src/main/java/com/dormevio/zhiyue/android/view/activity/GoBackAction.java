/*
 * Action "goBack" that finishes its activity unless that activity is a FixNavActivity, which stays
 * open. Activity results are ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class GoBackAction extends ActivityAction {

	Activity activity;
	static int actionId = 0;

	public GoBackAction(Activity activity) {
		super("goBack", actionId);
		this.activity = activity;
	}

	@Override
	public void execute() {
		if (!(activity instanceof FixNavActivity)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
