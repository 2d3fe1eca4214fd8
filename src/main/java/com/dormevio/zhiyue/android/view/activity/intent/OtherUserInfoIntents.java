/*
 * Opens the screen that shows another user's profile, with static getters for the extras that
 * screen reads. Each public start method builds its intent through one private factory, which
 * refuses a blank user id. A refused id shows a "未知用户" toast instead of starting the screen. The
 * avatar and username are passed through unchanged, and the calls here always pass empty strings
 * for region and address.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.activity.vip.OtherUserInfoActivity;

/**
 * 他人信息的intents
 */
public class OtherUserInfoIntents {

	/**
	 * Returns false when the sender did not set "sendAsFinish".
	 */
	public static boolean isSendAsFinish(Intent intent) {
		return intent.getBooleanExtra("sendAsFinish", false);
	}

	public static String getUsername(Intent intent) {
		return intent.getStringExtra("username");
	}

	public static String getUserId(Intent intent) {
		return intent.getStringExtra("userId");
	}

	/**
	 * Always passes empty region and address, so those extras are never set on this path.
	 */
	public static void startOtherUserInfo(Context ctx, String userId,
			String avatar, String username, boolean sendAsFinish,
			boolean hasOrder) {
		Intent intentUser = createOtherUserInfoIntent(ctx, userId, avatar,
				username, "", "", sendAsFinish);
		if (intentUser != null)
			ctx.startActivity(intentUser);
		else
			ToastHelper.showToastIfNotNull(ctx, "未知用户");
	}
	
	public static void startOtherUserInfoByName(Context ctx, String userId,
			String avatar, String username, boolean sendAsFinish) {
		Intent intentUser = createOtherUserInfoIntent(ctx, userId, avatar,
				username, "", "", sendAsFinish);
		if (intentUser != null)
			ctx.startActivity(intentUser);
		else
			ToastHelper.showToastIfNotNull(ctx, "未知用户");
	}

	/**
	 * The avatar and username extras are set to empty strings, so the profile screen gets only the
	 * id to work from.
	 */
	public static void startOtherUserInfoById(Context ctx, String userId,
			boolean sendAsFinish, boolean hasOrder) {
		Intent intentUser = createOtherUserInfoIntent(ctx, userId, "", "", "",
				"", sendAsFinish);
		if (intentUser != null)
			ctx.startActivity(intentUser);
		else
			ToastHelper.showToastIfNotNull(ctx, "未知用户");
	}

	public static void startOtherUserInfoQuick(Context ctx, String userId,
			boolean sendAsFinish) {
		Intent intentUser = createOtherUserInfoIntent(ctx, userId, "", "", "",
				"", sendAsFinish);
		if (intentUser != null)
			ctx.startActivity(intentUser);
		else
			ToastHelper.showToastIfNotNull(ctx, "未知用户");
	}

	/**
	 * A blank userId returns null, and every caller checks for that null before calling
	 * startActivity.
	 */
	private static Intent createOtherUserInfoIntent(Context ctx, String userId,
			String avatar, String username, String regionName, String addr,
			boolean sendAsFinish) {
		Intent intentUser = null;
		if (StringUtils.isBlank(userId))
			return intentUser;

		intentUser = new Intent(ctx, OtherUserInfoActivity.class);
		intentUser.putExtra("userId", userId);
		intentUser.putExtra("avatar", avatar);
		intentUser.putExtra("username", username);
		// Region and address are only added when not blank, under the lowercase keys "regionname"
		// and "addr".
		if (StringUtils.isNotBlank(regionName))
			intentUser.putExtra("regionname", regionName);
		if (StringUtils.isNotBlank(addr))
			intentUser.putExtra("addr", addr);
		intentUser.putExtra("sendAsFinish", sendAsFinish);
		return intentUser;
	}

}
