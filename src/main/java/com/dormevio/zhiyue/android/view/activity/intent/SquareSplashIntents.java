/*
 * Starts SquareSplashActivity with an app id in the "appid" extra, and getAppId reads that same
 * key back on the receiving side.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.view.activity.square.SquareSplashActivity;

public class SquareSplashIntents {

	public static void startSquareSplash(Context ctx, String appId) {
		ctx.startActivity(createSquareSplashIntent(ctx, appId));
	}

	private static Intent createSquareSplashIntent(Context ctx, String appId) {
		Intent intent = new Intent(ctx, SquareSplashActivity.class);
		intent.putExtra("appid", appId);
		return intent;
	}

	public static String getAppId(Intent intent) {
		return intent.getStringExtra("appid");
	}

}
