/*
 * Static helpers that show toasts, centered with zero offset and short length unless a caller
 * passes its own gravity, offsets and length. The string and resource-id entry points lead into
 * two methods that build, position and show the toast. showErrorToast chooses a resource message
 * from the network state and the exception's type.
 */
package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.exception.ApiException;
import com.dormevio.zhiyue.android.api.exception.NetworkException;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.HttpException;

public class ToastHelper {

	public static void showExitHint(Context context) {
		showToast(context, "再按一下返回键退出程序", Gravity.CENTER, 0, 0);
	}

	public static void showColumnLoadFailed(Context context) {
		showToast(context, "获取栏目数据失败", Gravity.CENTER, 0, 0);
	}

	public static void showNetworkUnavailable(Context context) {
		showToast(context, "网络不可用", Gravity.CENTER, 0, 0);
	}

	public static void showToast(Context context, String msg) {
		showToast(context, msg, Gravity.CENTER, 0, 0);
	}

	public static void showToast(Context context, int resId) {
		showToastResource(context, resId);
	}

	/**
	 * A null message shows nothing; showNonNullToast below behaves the same way.
	 */
	public static void showToastIfNotNull(Context context, String msg) {
		if (msg != null) {
			showToast(context, msg, Gravity.CENTER, 0, 0);
		}
	}

	/**
	 * @param gravity
	 *            Gravity.CENTER, Gravity.TOP, and Gravity.BOTTOM etc
	 */
	public static void showToast(Context context, String msg, int gravity,
			int xOffset, int yOffset) {
		showToastWithGravity(context, msg, gravity, xOffset, yOffset,
				Toast.LENGTH_SHORT);
	}

	public static void showToastWithGravity(Context context, String msg,
			int gravity, int xOffset, int yOffset, int length) {
		// The toast is built, moved to the given gravity and offsets, then shown; the wrappers
		// above always pass Toast.LENGTH_SHORT.
		Toast toast = Toast.makeText(context, msg, length);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	public static void showToastResourceWithGravity(Context context, int resId,
			int gravity, int xOffset, int yOffset, int length) {
		Toast toast = Toast.makeText(context, resId, length);
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}

	public static void showNonNullToast(Context context, String msg) {
		if (msg != null) {
			showToast(context, msg, Gravity.CENTER, 0, 0);
		}
	}

	public static void showToastResource(Context context, int resId) {
		showToastResourceWithGravity(context, resId, Gravity.CENTER, 0, 0,
				Toast.LENGTH_SHORT);
	}

	public static void showErrorToast(Context context, Exception e) {
		Context applicationContext = context.getApplicationContext();
		// When the application reports no network, that message is shown and the exception's type
		// is not checked.
		if (applicationContext instanceof ZhiyueApplication)
			if (!((ZhiyueApplication) applicationContext).getNetworkMonitor().isNetworkAvailable()) {
				showToastResource(context, R.string.error_network_unusable);
				return;
			}

		if (e == null) {
			showToastResource(context, R.string.error_unknown);
		} else if (e instanceof NetworkException) {
			showToastResource(context, R.string.error_network_unusable);
		} else if (e instanceof HttpException) {
			showToastResource(context, R.string.error_get_fail);
		} else if (e instanceof ApiException) {
			String msg = e.getMessage();
			if (msg != null) {
				// The message is cut to at most 50 characters: an 80-character message keeps its
				// first 50 and a 20-character one stays whole, while a null message shows nothing.
				int max = Math.min(msg.length(), 50);
				showToastIfNotNull(
						context,
						context.getString(R.string.error_data_format)
								+ e.getMessage().substring(0, max));
			}
		} else if (e instanceof FileNotFoundException) {
			// This branch sits above the IOException one because FileNotFoundException is its
			// subclass; if swapped, it would show the disk-operation message.
			showToastResource(context, R.string.error_get_fail);
		} else if (e instanceof IOException) {
			showToastResource(context, R.string.error_disk_op);
		} else {
			showToastResource(context, R.string.error_unknown);
		}
	}
}
