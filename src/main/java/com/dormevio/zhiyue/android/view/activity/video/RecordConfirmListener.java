/*
 * Handles the confirm bar shown after a capture, and both actions do nothing until savePath holds
 * a result. Cancel returns to the capture screen and clears savePath. Confirm hands the path back
 * with RESULT_OK as the "path" extra and finishes the activity.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.listener.ConfirmCallback;

class RecordConfirmListener implements ConfirmCallback {

	final VideoRecordActivity activity;

	RecordConfirmListener(VideoRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void cancel() {
		if (!TextUtils.isEmpty(activity.savePath)) {
			// When operation is take_video, the preview player is hidden and stopped and the
			// recorder's auV is called. Any other operation only hides the photo view.
			if ("take_video".equals(activity.operation)) {
				activity.captureLayout.setVisibility(View.VISIBLE);
				activity.videoPlayer.setVisibility(View.GONE);
				activity.videoPlayer.stopPlayback();
				activity.shortVideoRecorder.auV();
			} else {
				activity.captureLayout.setVisibility(View.VISIBLE);
				activity.photoView.setVisibility(View.GONE);
			}
			activity.reset();
			activity.switchCameraView.setVisibility(View.VISIBLE);
			activity.backButton.setVisibility(View.VISIBLE);
			// Clearing savePath makes a following cancel or confirm a no-op.
			activity.savePath = "";
		}
	}

	@Override
	public void confirm() {
		if (!TextUtils.isEmpty(activity.savePath)) {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", activity.savePath));
			activity.finish();
		}
	}
}
