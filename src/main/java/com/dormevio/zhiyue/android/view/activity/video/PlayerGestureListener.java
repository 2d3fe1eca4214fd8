/*
 * Gesture callbacks for the video player. Only onShowPress acts, toggling the controller when the
 * player needs one; every other callback returns false or does nothing.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlayerGestureListener implements GestureDetector.OnGestureListener {

	final CustomPLVideoView player;

	PlayerGestureListener(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		if (player.needController) {
			// controllerShown decides the direction: a shown controller is hidden and a hidden one
			// is shown.
			if (player.controllerShown) {
				player.hide();
			} else {
				player.show();
			}
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
