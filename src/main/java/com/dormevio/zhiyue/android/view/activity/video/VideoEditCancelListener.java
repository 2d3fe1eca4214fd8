/*
 * When the dialog it is attached to is cancelled, stops the activity's running video trim through
 * videoTrimmer.cancelTrim().
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.content.DialogInterface;

class VideoEditCancelListener implements DialogInterface.OnCancelListener {

    final VideoEditActivity activity;

    VideoEditCancelListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.videoTrimmer.cancelTrim();
    }
}
