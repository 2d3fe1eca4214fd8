/*
 * Runnable that shows a toast for a recording error code through VideoErrorMessages, re-enables
 * the capture layout and resets the activity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class RecordErrorTask implements Runnable {

	final VideoRecordActivity activity;
	final int errorCode;

	RecordErrorTask(VideoRecordActivity activity, int errorCode) {
		this.activity = activity;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		VideoErrorMessages.showErrorToast(activity, errorCode);
		activity.captureLayout.setEnabled(true);
		activity.reset();
	}
}
