/*
 * Feeds every touch on its view to the activity's gesture detector and returns true, so the view
 * consumes the whole event stream whatever the detector decides.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

	final VideoRecordActivity activity;

	GestureTouchListener(VideoRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.mGestureDetector.onTouchEvent(event);
		return true;
	}
}
