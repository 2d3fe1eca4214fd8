/*
 * Reacts to capture-button events on the recording screen. onPhotoStart requests a frame from the
 * recorder, which PhotoCaptureCallback saves. onVideoReady begins a recorded section, onRecordEnd
 * saves it through SaveSegmentTask, and onTooShort resets the screen. The started flag tracks
 * whether a section has begun, so only one begins until a reset clears it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.dormevio.zhiyue.android.qncamera.camera.CaptureButton;

class VideoRecordStateCallback implements CaptureButton.CaptureListener {

    final VideoRecordActivity activity;
    long startTime;
    boolean started;

    VideoRecordStateCallback(VideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoStart() {
        activity.photoView.setVisibility(View.GONE);
        activity.tipText.setText("");
        activity.captureLayout.setEnabled(false);
        activity.operation = "take_photo";
        activity.switchCameraView.setVisibility(View.INVISIBLE);
        // startTime records when the photo capture was requested.
        startTime = System.currentTimeMillis();
        activity.shortVideoRecorder.captureFrame(new PhotoCaptureCallback(this));
    }

    @Override
    public void onVideoReady() {
        activity.photoView.setVisibility(View.GONE);
        activity.switchCameraView.setVisibility(View.INVISIBLE);
        activity.tipText.setText("可录制60秒视频");
        // beginSection is called only while no section has started; the toast shows if one already
        // has, or if beginSection returns false.
        if (!started && activity.shortVideoRecorder.beginSection()) {
            started = true;
        } else {
            activity.showToast("无法开始视频段录制");
        }
    }

    @Override
    public void onRecordEnd(long current) {
        activity.photoView.setVisibility(View.GONE);
        activity.operation = "take_video";
        activity.tipText.setText("");
        activity.captureLayout.setEnabled(false);
        // Posting with zero delay runs the save after the current UI work finishes, not inside
        // this callback.
        activity.captureLayout.postDelayed(new SaveSegmentTask(this), 0);
    }

    @Override
    public void onVideoProgress(float progress) {
        //no-op
    }

    @Override
    public void onTooShort(long current) {
        activity.showToast("录制时间过短");
        // Clearing started lets the next onVideoReady begin a new section.
        started = false;
        activity.resetCapture();
    }
}
