/*
 * Starts loading a video path on click. It shows the loading bar and hides the play icon and
 * thumbnail. It then passes the stored position and flags to setVideoSource along with the
 * player's own loop setting.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.text.TextUtils;
import android.view.View;

class PlayPathClickListener implements View.OnClickListener {

	final CustomPLVideoView player;
	final String path;
	final int position;
	final boolean autoStart;
	final boolean fromStart;

	PlayPathClickListener(CustomPLVideoView player, String path, int position, boolean autoStart, boolean fromStart) {
		this.player = player;
		this.path = path;
		this.position = position;
		this.autoStart = autoStart;
		this.fromStart = fromStart;
	}

	@Override
	public void onClick(View v) {
		// An empty or null path leaves the player untouched.
		if (!TextUtils.isEmpty(path)) {
			player.loadingBar.setVisibility(View.VISIBLE);
			player.playIcon.setVisibility(View.GONE);
			player.thumbView.setVisibility(View.GONE);
			player.setVideoSource(path, position, autoStart, fromStart, player.loop);
		}
	}
}
