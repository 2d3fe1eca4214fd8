/*
 * Sorts scanned QR text into kinds (plain web link, article, app, coupon, order, service order or
 * plain text) and launches the scanner screen. parseUrl first uses detectUrlType to split http or
 * https links from everything else, then looks for more specific patterns inside each group. It
 * returns a UrlResult holding the kind and the part of the text that matters for it. The start
 * methods pass the optional base URL, title and source to the scanner as extras, and only when
 * each one is not blank.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.qrscan.QrScanActivity;

public class QrScanIntents {
	public enum UrlType {
		// 普通网址
		NORMAL_URL,

		// 非网址
		NOT_URL,

		// app地址
		APP,

		// 文章：.../weizhan/article/{id}/...
		ARTICLE,

		// 优惠卷：coupon://{id}
		COUPON,

		// 订单：order://{id}
		ORDER,

		// 服务订单：service_order://...
		ORDER_SERVICE
	}

	/**
	 * Its fields are package-private and only set by parseUrl, so callers outside the package can
	 * only read them.
	 */
	public static class UrlResult {
		UrlType type;
		String value;

		public UrlType getType() {
			return type;
		}

		public String getValue() {
			return value;
		}
	}

	public static UrlType detectUrlType(String text) {
		if (text.startsWith("http://")) {
			return UrlType.NORMAL_URL;
		}
		if (text.startsWith("https://")) {
			return UrlType.NORMAL_URL;
		}
		return UrlType.NOT_URL;
	}

	/**
	 * 解析url，识别文章/应用/卡券等类型
	 */
	public static UrlResult parseUrl(String url, boolean checkAppUrl) {
		UrlResult result = new UrlResult();
		// The value starts as the whole input and is only narrowed when a more specific pattern
		// matches.
		result.value = url;
		result.type = detectUrlType(url);
		if (result.type == UrlType.NORMAL_URL) {
			int keyArticleStart = url.indexOf("/weizhan/article/");
			if (keyArticleStart != -1) {
				int aidStart = keyArticleStart + "/weizhan/article/".length();
				if (aidStart < url.length()) {
					int mid = url.indexOf('/', aidStart);
					if (mid > aidStart) {
						int uid = mid + 1;
						int uidEnd = url.indexOf('/', uid);
						if (uidEnd > uid) {
							result.type = UrlType.ARTICLE;
							result.value = url.substring(uid, uidEnd);
						}
					}
				}
			} else if (checkAppUrl) {
				// "/preview/" is only tried when "/a/" appears nowhere in the URL.
				int keySubWeizhanStart = "/a/".length();
				int keyStart = url.indexOf("/a/");
				if (keyStart == -1) {
					keySubWeizhanStart = "/preview/".length();
					keyStart = url.indexOf("/preview/");
				}

				if (keyStart != -1) {
					int keyEnd = keyStart + keySubWeizhanStart - 1;
					if (keyEnd == url.lastIndexOf('/')) {
						int appIdStart = keyEnd + 1;
						String appId = url.substring(appIdStart);
						try {
							// The tail must parse as a long. An empty or non-numeric tail throws,
							// and the result stays NORMAL_URL with the full URL.
							Long.parseLong(appId);
							result.value = appId;
							result.type = UrlType.APP;
						} catch (Exception e) {
							// ignore, let it continue as normal url
						}
					}
				}
			}
		} else if (result.type == UrlType.NOT_URL) {
			if (url.startsWith("coupon://")) {
				result.value = url.substring("coupon://".length());
				result.type = UrlType.COUPON;
			} else if (url.startsWith("order://")) {
				result.value = url.substring("order://".length());
				result.type = UrlType.ORDER;
			} else if (url.startsWith("service_order://")) {
				// Service orders keep the whole text, including the scheme, as their value.
				result.value = url;
				result.type = UrlType.ORDER_SERVICE;
			}
		}
		return result;
	}

	public static void startQrScan(Context ctx, String keyUrlBase, String title) {
		startQrScanWithFrom(ctx, keyUrlBase, title, null);
	}

	/**
	 * Blank or null arguments are left out, so the scanner's getters return null for them.
	 */
	public static void startQrScanWithFrom(Context ctx, String keyUrlBase,
			String title, String from) {
		Intent intent = new Intent(ctx, QrScanActivity.class);
		if (StringUtils.isNotBlank(keyUrlBase))
			intent.putExtra("KEY_URL_BASE", keyUrlBase);
		if (StringUtils.isNotBlank(title)) {
			intent.putExtra("KEY_TITLE", title);
		}
		if (StringUtils.isNotBlank(from)) {
			intent.putExtra("key_from", from);
		}
		ctx.startActivity(intent);
	}

	/**
	 * Builds the same extras as startQrScanWithFrom but launches for a result with the caller's
	 * requestCode.
	 */
	public static void startQrScanForResult(Activity fromActivity,
			String keyUrlBase, String title, String from, int requestCode) {
		Intent intent = new Intent(fromActivity, QrScanActivity.class);
		if (StringUtils.isNotBlank(keyUrlBase))
			intent.putExtra("KEY_URL_BASE", keyUrlBase);
		if (StringUtils.isNotBlank(title)) {
			intent.putExtra("KEY_TITLE", title);
		}
		if (StringUtils.isNotBlank(from)) {
			intent.putExtra("key_from", from);
		}
		fromActivity.startActivityForResult(intent, requestCode);
	}

	public static String getQrTitle(Intent intent) {
		return intent.getStringExtra("KEY_TITLE");
	}

	public static String getQrFrom(Intent intent) {
		return intent.getStringExtra("key_from");
	}

	public static String getUrlBase(Intent intent) {
		return intent.getStringExtra("KEY_URL_BASE");
	}

}
