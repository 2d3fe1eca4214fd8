/*
 * Connects a seek bar to a player view. While the thumb is dragged, it cancels the view's pending
 * 10010 and 10011 messages and pauses playback. On release it sends 10010 at once and 10011 after
 * 3000 ms, and resumes playback if the view's playing flag is still set, since pausing here never
 * clears that flag.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final CustomPLVideoView videoView;

    SeekBarChangeListener(CustomPLVideoView customVideoView) {
        this.videoView = customVideoView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        if (fromUser) {
            this.videoView.videoView.seekTo(progresValue);
        }
        // The time label follows every change, including changes made in code, but only user drags
        // move the player.
        this.videoView.durationText.setText(CustomPLVideoView.formatTime(progresValue));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.videoView.handler.removeMessages(10010);
        this.videoView.handler.removeMessages(10011);
        if (this.videoView.playing) {
            this.videoView.videoView.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.videoView.handler.sendEmptyMessage(10010);
        this.videoView.handler.sendEmptyMessageDelayed(10011, 3000);
        if (this.videoView.playing) {
            this.videoView.videoView.start();
        }
    }
}
