/*
 * Receives the outcome of the single-file upload started by ImageUploadAction.uploadFile. On
 * success it closes the shared loading dialog and calls the page's getUpload with type 2. On
 * failure it switches to the UI thread and either shows a retry toast or only dismisses the
 * dialog, depending on whether a message came back.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.text.TextUtils;

import com.dormevio.zhiyue.android.service.draft.DraftUploader;

class DraftUploadCallback implements DraftUploader.Callback {
	final ImageUploadAction uploadAction;

	DraftUploadCallback(ImageUploadAction uploadAction) {
		this.uploadAction = uploadAction;
	}

	@Override
	public void progress(String path, double percent) {
	}

	@Override
	public void onSuccess(String url, String key, String extra) {
		if (this.uploadAction.progressDialog != null
				&& this.uploadAction.progressDialog.isShowing()
				&& !this.uploadAction.activity.isFinishing()) {
			this.uploadAction.progressDialog.dismiss();
		}
		// Both values are needed; the page receives type 2 as "key#url", with each value escaped.
		if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)
				&& this.uploadAction.activity != null
				&& !this.uploadAction.activity.isFinishing()
				&& this.uploadAction.webView != null) {
			// escape so the values stay inside the JS string literal
			this.uploadAction.webView.loadUrl((new StringBuilder())
					.append("javascript:getUpload(").append(2).append(",'")
					.append(key.replace("\\", "\\\\").replace("'", "\\'")).append('#')
					.append(url.replace("\\", "\\\\").replace("'", "\\'")).append("')").toString());
		}
	}

	@Override
	public void fail(String message) {
		// With a non-empty message, the retry toast is posted and the activity must still be
		// running. With an empty message, only the dialog dismissal is posted.
		if (!TextUtils.isEmpty(message)) {
			if (this.uploadAction.activity != null
					&& !this.uploadAction.activity.isFinishing()) {
				this.uploadAction.activity
						.runOnUiThread(new ToastFailRunnable(this));
			}
		}else {
				this.uploadAction.activity
						.runOnUiThread(new DismissDialogRunnable(this));
		}
	}
}
