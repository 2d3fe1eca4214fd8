/*
 * Posted to the UI thread by DraftUploadCallback when a failure carries no message, it dismisses
 * the upload's progress dialog if the dialog exists and is showing and the activity is not
 * finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

class DismissDialogRunnable implements Runnable {
	final DraftUploadCallback callback;

	DismissDialogRunnable(DraftUploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (this.callback.uploadAction.progressDialog != null
				&& this.callback.uploadAction.progressDialog.isShowing()
				&& !this.callback.uploadAction.activity.isFinishing()) {
			this.callback.uploadAction.progressDialog.dismiss();
		}
	}
}
