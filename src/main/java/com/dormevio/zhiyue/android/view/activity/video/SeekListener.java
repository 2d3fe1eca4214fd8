/*
 * Handles seek bar drags for MediaController, treating progress as thousandths of the duration.
 * While dragging it keeps the controller shown and holds back handler message 2; with instant
 * seeking it also mutes the stream and delays seeks. On release it restores these and posts
 * message 2 again after 1000 ms.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.widget.SeekBar;

class SeekListener implements SeekBar.OnSeekBarChangeListener {
    final MediaController controller;

    SeekListener(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.dragging = true;
        controller.show(3600000);
        controller.mHandler.removeMessages(2);
        if (controller.instantSeeking) {
            controller.audioManager.setStreamMute(3, true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (fromuser) {
            // Example: a duration of 120000 ms and progress 250 give 120000 * 250 / 1000 = 30000;
            // the cast makes the product a long.
            long newPosition = (controller.duration * ((long) progress)) / 1000;
            String time = MediaController.formatTime(newPosition);
            if (controller.instantSeeking) {
                // Each change cancels the pending seek and posts a new one 200 ms later, so a fast
                // drag seeks only to its latest position.
                controller.mHandler.removeCallbacks(controller.pendingAction);
                controller.pendingAction = new SeekRunnable(this, newPosition);
                controller.mHandler.postDelayed(controller.pendingAction, 200);
            }
            if (controller.durationView != null) {
                controller.durationView.setText(time);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (!controller.instantSeeking) {
            controller.mediaPlayer.seekTo((controller.duration * ((long) bar.getProgress())) / 1000);
        }
        controller.show(MediaController.defaultTimeout);
        controller.mHandler.removeMessages(2);
        controller.audioManager.setStreamMute(3, false);
        controller.dragging = false;
        controller.mHandler.sendEmptyMessageDelayed(2, 1000);
    }
}
