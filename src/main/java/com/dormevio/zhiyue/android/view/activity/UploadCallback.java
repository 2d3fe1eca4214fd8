/*
 * Callback for DraftQueryTask in the image upload path. onBegin shows the shared non-cancelable
 * loading dialog, and handle forwards to onResult. onResult dismisses the dialog, then on code 0
 * sends the returned message to the page's getUpload with type 1, or on any other code shows it as
 * a toast.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

class UploadCallback implements QueryTask.QueryCallback {
	final ImageUploadAction uploadAction;

	UploadCallback(ImageUploadAction uploadAction) {
		this.uploadAction = uploadAction;
	}

	@Override
	public void handle(Exception exception, Object result, int count) {
		// The result is cast to ActionMessage, the type DraftQueryTask stores.
		onResult(exception, (ActionMessage) result, count);
	}

	@Override
	public void onBegin() {
		// The dialog is created once and kept on the action, so later uploads and
		// DraftUploadCallback reuse the same instance.
		if (this.uploadAction.progressDialog == null) {
			this.uploadAction.progressDialog = ClickDialog
					.createLoadingDialog(this.uploadAction.activity);
		}
		this.uploadAction.progressDialog.setCanceledOnTouchOutside(false);
		this.uploadAction.progressDialog.setCancelable(false);
		this.uploadAction.progressDialog.show();
	}

	public void onResult(Exception exception, ActionMessage actionMessage, int count) {
		if (this.uploadAction.progressDialog != null && this.uploadAction.progressDialog.isShowing()
				&& !this.uploadAction.activity.isFinishing()) {
			this.uploadAction.progressDialog.dismiss();
		}
		// A null result only dismisses the dialog.
		if (actionMessage != null && actionMessage.getCode() == 0) {
			String message = actionMessage.getMessage();
			// An empty success message is not sent to the page.
			if (!TextUtils.isEmpty(message)
					&& this.uploadAction.activity != null
					&& !this.uploadAction.activity.isFinishing()
					&& this.uploadAction.webView != null) {
				// escape so the value stays inside the JS string literal
				this.uploadAction.webView.loadUrl((new StringBuilder())
						.append("javascript:getUpload(").append(1)
						.append(",'").append(message.replace("\\", "\\\\").replace("'", "\\'")).append("')").toString());
			}
		} else if (actionMessage != null) {
			ToastHelper.showToastIfNotNull(
					this.uploadAction.activity,
					actionMessage.getMessage());
		}
	}
}
