/*
 * Sets up the player view once media is prepared: aspect ratio, info callback, duration label,
 * seek bar range and start point. It then applies the autoPlay choice through togglePlayPause.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.pili.pldroid.player.PLMediaPlayer;

class PlayerPreparedListener implements PLMediaPlayer.OnPreparedListener {

	final CustomPLVideoView player;

	PlayerPreparedListener(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
		int w = plMediaPlayer.getVideoWidth();
		int h = plMediaPlayer.getVideoHeight();
		double ratio = (double) h / (double) w;
		// A tall video switches the display aspect ratio to mode 2. For example, 1920 high by 1080
		// wide gives 1.78, above 1.5, while 1280 by 1080 gives 1.19 and keeps the default.
		if (ratio > 1.5) {
			player.videoView.setDisplayAspectRatio(2);
		}
		if (player.infoListener != null) {
			player.infoListener.onPlayerInfo(plMediaPlayer);
		}
		player.durationText.setText(CustomPLVideoView.formatTime(0L));
		player.playing = player.autoPlay;
		// The duration is cast to int for the seek bar maximum.
		player.seekBar.setMax((int) plMediaPlayer.getDuration());
		player.seekBar.setProgress(player.startPoint);
		player.togglePlayPause();
	}
}
