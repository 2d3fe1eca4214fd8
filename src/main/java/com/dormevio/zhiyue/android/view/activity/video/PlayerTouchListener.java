/*
 * Routes the player's touches into its gesture detector and returns the detector's result as the
 * handled flag, so unhandled gestures fall through.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {

	final CustomPLVideoView player;

	PlayerTouchListener(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return player.mGestureDetector.onTouchEvent(event);
	}
}
