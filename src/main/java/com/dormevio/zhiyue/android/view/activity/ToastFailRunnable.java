/*
 * Posted to the UI thread on a failed draft upload, it shows a centered toast asking the user to
 * retry, with zero x and y offset.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.Gravity;

import com.dormevio.zhiyue.android.utils.ToastHelper;

class ToastFailRunnable implements Runnable {
	final DraftUploadCallback callback;

	ToastFailRunnable(DraftUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		ToastHelper.showToast(this.callback.uploadAction.activity, "提交失败，请重试",
				Gravity.CENTER, 0, 0);
	}
}
