/*
 * Sends every touch on the video view to the activity's gesture detector and returns whether the
 * detector handled it. The activity is reached through the info listener that attached it.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
    final VideoInfoListener infoListener;

    VideoTouchListener(VideoInfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return infoListener.activity.mGestureDetector.onTouchEvent(motionEvent);
    }
}
