/*
 * Keeps the edit screen's trim range in step with the RangeSeekBar. Each change turns the bar's
 * relative values into absolute times, updates the time labels, and then acts on the action code.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import com.dormevio.zhiyue.android.qncamera.edit.RangeSeekBar;

class VideoEditRangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {

    final VideoEditActivity activity;

    VideoEditRangeListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, long progressLow, long progressHigh, int action, boolean isTouchStart, RangeSeekBar.Thumb pressedThumb) {
        // The bar's values are relative to the scrolled thumbnail strip, so timeOffset is added;
        // for example, timeOffset 5000 and progressLow 1200 give startTime 6200.
        activity.startTime = activity.timeOffset + progressLow;
        activity.endTime = activity.timeOffset + progressHigh;
        activity.updateTimeLabels(activity.startTime, activity.endTime);

        switch (action) {
            // Action 0 clears isSeeking and pauses playback.
            case 0:
                activity.isSeeking = false;
                activity.pausePlayback();
                break;
            // Action 1 seeks to the new start; because isSeeking is false, the seek-complete
            // listener then restarts playback.
            case 1:
                activity.isSeeking = false;
                activity.videoView.seekTo((int) activity.startTime);
                break;
            // Action 2 seeks to whichever edge the pressed thumb moves, and sets isSeeking so
            // playback stays paused after the seek.
            case 2:
                activity.isSeeking = true;
                long time = pressedThumb == RangeSeekBar.Thumb.MIN ? activity.startTime : activity.endTime;
                activity.videoView.seekTo((int) time);
                break;
        }
    }
}
