/*
 * Toggles playback on click: the player's playing flag is inverted first, then togglePlayPause is
 * called.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

class FullscreenClickListener implements View.OnClickListener {

	final CustomPLVideoView player;

	FullscreenClickListener(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public void onClick(View v) {
		player.playing = !player.playing;
		player.togglePlayPause();
	}
}
