/*
 * Registered as the "toIndex" action, it opens FixNavActivity with the extra to_district set to 1.
 * It expects no result, so onActivityResult does nothing.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;

public class ToIndexAction extends ActivityAction {

	static int kind = 0;
	Activity activity;

	public ToIndexAction(Activity activity) {
		super("toIndex", kind);
		this.activity = activity;
	}

	@Override
	public void execute() {
		Intent intent = new Intent(activity, FixNavActivity.class);
		intent.putExtra("to_district", 1);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int returnCode, Intent data) {
	}
}
