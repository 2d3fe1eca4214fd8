/*
 * Action named "openGps" that opens the system location source settings screen. It takes no
 * parameters and ignores activity results, because startActivity is called without a request code.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

public class OpenGpsAction extends ActivityAction {

	static int type = 0;

	Activity activity;

	public OpenGpsAction(Activity activity) {
		super("openGps", type);
		this.activity = activity;
	}

	@Override
	public void execute() {

		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		activity.startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

}
