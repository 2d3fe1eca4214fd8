/*
 * Opens the score mall web browser screen, with getters for the extras it reads.
 * createScoreMallIntent can append a query string to the URL and stores the display flags, an
 * optional column id and a header background colour. The start and open helpers fill in defaults
 * and delegate down to that one factory. The simpler helpers turn off the query merge and use
 * colour 0.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.ScoreMallBorwser;

public class ScoreMallIntents {

	public static String getUrl(Intent intent) {
		return intent.getStringExtra("url");
	}

	public static String getTitle(Intent intent) {
		return intent.getStringExtra("title");
	}

	public static boolean isScale(Intent intent) {
		return intent.getBooleanExtra("scale", false);
	}

	public static boolean needTitle(Intent intent) {
		return intent.getBooleanExtra("key_need_title", false);
	}

	// 默认true
	public static boolean isCookieEnabled(Intent intent) {
		// The default is true, so cookies stay on unless the sender set false.
		return intent.getBooleanExtra("enable_cookie", true);
	}

	public static int getHeaderBackColor(Intent intent) {
		// Returns 0 when the extra is absent, which is the same value the helpers without a colour
		// pass.
		return intent.getIntExtra("header_back_color", 0);
	}

	public static Intent createScoreMallIntent(Context ctx, String title,
			String url, boolean scale, boolean enableCookie, boolean needTitle,
			String query, String columnId, boolean escape, int headerBackColor) {
		if (StringUtils.isNotBlank(query) && !escape) {
			if (url.contains("?"))
				url = url + "&" + query;
			else
				url = url + "?" + query;
		}
		Intent intent = new Intent(ctx, ScoreMallBorwser.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("scale", scale);
		intent.putExtra("enable_cookie", enableCookie);
		intent.putExtra("key_need_title", needTitle);
		// column_id has no getter here, and it is omitted when blank.
		if (StringUtils.isNotBlank(columnId)) {
			intent.putExtra("column_id", columnId);
		}
		intent.putExtra("header_back_color", headerBackColor);
		return intent;
	}

	public static void startScoreMallWithBackColor(Context ctx, String title,
			String url, boolean scale, boolean enableCookie, boolean needTitle,
			String query, String columnId, boolean escape, int headerBackColor) {
		Intent intent = createScoreMallIntent(ctx, title, url, scale,
				enableCookie, needTitle, query, columnId, escape,
				headerBackColor);
		ctx.startActivity(intent);
	}

	public static void startScoreMall(Context ctx, String title, String url,
			boolean scale, boolean enableCookie, boolean needTitle,
			String query, String columnId, boolean escape) {
		startScoreMallWithBackColor(ctx, title, url, scale, enableCookie,
				needTitle, query, columnId, escape, 0);
	}

	public static void openScoreMallSimple(Context ctx, String title, String url) {
		// Passes no scaling, cookies on, title shown, an empty query and column, and escape true,
		// so the URL is passed unchanged.
		startScoreMall(ctx, title, url, false, true, true, "", "", true);
	}

	public static void openScoreMallWithTitle(Context ctx, String title,
			String url, boolean needTitle) {
		startScoreMall(ctx, title, url, false, true, needTitle, "", "", true);
	}

}
