/*
 * Receives the outcome of a trim started in the given mode. On success it dismisses the progress
 * dialog and finishes the activity with RESULT_OK, the output path and a trimed flag. Failures and
 * progress are posted to the UI thread as VideoTrimErrorTask and VideoTrimProgressTask. A cancel
 * only dismisses the dialog.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.app.Activity;
import android.content.Intent;

import com.qiniu.pili.droid.shortvideo.PLShortVideoTrimmer;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;

class VideoTrimCallback implements PLVideoSaveListener {

    final VideoEditActivity activity;
    /**
     * The mode is kept so the error task can tell whether a fast trim may be retried in accurate
     * mode.
     */
    final PLShortVideoTrimmer.TRIM_MODE mode;

    VideoTrimCallback(VideoEditActivity activity, PLShortVideoTrimmer.TRIM_MODE mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSaveVideoSuccess(String dstFilePath) {
        activity.progressDialog.dismiss();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", dstFilePath).putExtra("trimed", true));
        activity.finish();
    }

    @Override
    public void onSaveVideoFailed(int errorCode) {
        activity.runOnUiThread(new VideoTrimErrorTask(this, errorCode));
    }

    @Override
    public void onSaveVideoCanceled() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onProgressUpdate(float progress) {
        activity.runOnUiThread(new VideoTrimProgressTask(this, progress));
    }
}
