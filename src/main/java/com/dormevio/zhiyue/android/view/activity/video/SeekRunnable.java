/*
 * Delayed seek for instant seeking: SeekListener posts one per drag step, and when it runs it
 * seeks the controller's media player to the position it was given.
 */
package com.dormevio.zhiyue.android.view.activity.video;

class SeekRunnable implements Runnable {
    final SeekListener listener;
    final long seekPosition;

    SeekRunnable(SeekListener listener, long seekPosition) {
        this.listener = listener;
        this.seekPosition = seekPosition;
    }

    @Override
    public void run() {
        listener.controller.mediaPlayer.seekTo(seekPosition);
    }
}
