/*
 * Callbacks for reporting a recording's start, stop, progress, elapsed time and reaching its
 * maximum duration.
 */
package com.dormevio.zhiyue.android.qncamera.camera.listener;

public interface RecordListener {

    void onStart();

    void onStop();

    void onProgress(float progress);

    void onRecordTimeUpdate(long timeMillis);

    void onMaxDurationReached(long timeMillis);
}
