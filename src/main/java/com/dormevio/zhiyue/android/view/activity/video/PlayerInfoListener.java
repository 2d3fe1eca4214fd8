/*
 * Reacts to media player info events. Code 8088 while playing clears the playing flag, rewinds the
 * seek bar to 0 and toggles playback. Rendering start hides the loading bar.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.view.View;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerInfoListener implements PLMediaPlayer.OnInfoListener {

	final CustomPLVideoView player;

	PlayerInfoListener(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public boolean onInfo(PLMediaPlayer mp, int what, int extra) {
		if (what == 8088) {
			if (player.playing) {
				player.playing = false;
				player.seekBar.setProgress(0);
				player.togglePlayPause();
			}
		} else if (what == PLMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
			player.loadingBar.setVisibility(View.GONE);
		}
		// Returning false reports the info as not handled here.
		return false;
	}
}
