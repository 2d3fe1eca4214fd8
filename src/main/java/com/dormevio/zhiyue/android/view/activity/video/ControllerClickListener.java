/*
 * Forwards a click to the player's controllerListener as onFullScreenClicked, and ignores it while
 * no listener is registered.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class ControllerClickListener implements View.OnClickListener {

	final CustomPLVideoView player;

	ControllerClickListener(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		if (player.controllerListener != null) {
			player.controllerListener.onFullScreenClicked();
		}
	}
}
