package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;

class UploadCallback implements QueryTask.QueryCallback {
	final ImageUploadAction this$0;

	UploadCallback(ImageUploadAction imageuploadaction) {
		this.this$0 = imageuploadaction;
	}

	@Override
	public void handle(Exception exception, Object obj, int i) {
		onResult(exception, (ActionMessage) obj, i);
	}

	@Override
	public void onBegin() {
		if (this.this$0.progressDialog == null) {
			this.this$0.progressDialog = ClickDialog
					.createLoadingDialog(this.this$0.activity);
		}
		this.this$0.progressDialog.setCanceledOnTouchOutside(false);
		this.this$0.progressDialog.setCancelable(false);
		this.this$0.progressDialog.show();
	}

	public void onResult(Exception exception, ActionMessage actionmessage, int i) {
		// Dismisses only while the activity is alive, because dismissing a dialog of a finishing
		// activity can throw.
		if (this.this$0.progressDialog != null && this.this$0.progressDialog.isShowing()
				&& !this.this$0.activity.isFinishing()) {
			this.this$0.progressDialog.dismiss();
		}
		// A code of 0 counts as success and its message is passed to the page as the upload
		// result, type 1; other codes show the message as a toast.
		if (actionmessage != null && actionmessage.getCode() == 0) {
			String s = actionmessage.getMessage();
			if (!TextUtils.isEmpty(s)
					&& this.this$0.activity != null
					&& !this.this$0.activity.isFinishing()
					&& this.this$0.webView != null) {
				// escape so the value stays inside the JS string literal
				this.this$0.webView.loadUrl((new StringBuilder())
						.append("javascript:getUpload(").append(1)
						.append(",'").append(s.replace("\\", "\\\\").replace("'", "\\'")).append("')").toString());
			}
		} else if (actionmessage != null) {
			ToastHelper.showToastIfNotNull(
					this.this$0.activity,
					actionmessage.getMessage());
		}
	}
}
