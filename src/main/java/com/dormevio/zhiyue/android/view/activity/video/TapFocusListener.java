/*
 * Turns a single tap on the camera preview into manual focus at the tap point.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapFocusListener extends GestureDetector.SimpleOnGestureListener {

	final VideoRecordActivity activity;

	TapFocusListener(VideoRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// focusX and focusY store the tap's offset from the preview centre, so a tap at x 100 on a
		// 720-wide view gives -260. manualFocus receives the raw coordinates instead.
		activity.focusX = (int) e.getX() - activity.previewView.getWidth() / 2;
		activity.focusY = (int) e.getY() - activity.previewView.getHeight() / 2;
		activity.shortVideoRecorder.manualFocus(
				activity.previewView.getWidth(),
				activity.previewView.getHeight(),
				(int) e.getX(),
				(int) e.getY()
		);
		// Returning false leaves the tap unconsumed.
		return false;
	}
}
