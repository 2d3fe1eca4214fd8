/*
 * Runnable that re-enables the activity's capture layout so it accepts input again.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class EnableRecordButtonTask implements Runnable {

	final VideoRecordActivity activity;

	EnableRecordButtonTask(VideoRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.captureLayout.setEnabled(true);
	}
}
