/*
 * Consumes every touch on its view by returning true, so no touch reaches the view's own handling.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchBlocker implements View.OnTouchListener {

	final CustomPLVideoView player;

	PlayerTouchBlocker(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
