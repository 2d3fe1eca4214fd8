/*
 * Links horizontal scrolling of the thumbnail strip to the trim window on the edit screen. While
 * the strip moves, playback pauses; when scrolling stops, playback resumes. Each move larger than
 * touchSlop recomputes timeOffset from the strip position. It then shifts startTime and endTime by
 * that offset, keeping the RangeSeekBar's relative selection.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.utils.DisplayUtils;

class VideoEditScrollListener extends RecyclerView.OnScrollListener {

    final VideoEditActivity activity;

    VideoEditScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.isSeeking = false;
            activity.startPlayback();
        } else {
            activity.isSeeking = true;
            // Pause only if the last scroll went past touchSlop and the video is actually playing.
            if (activity.isOverTouchSlop && (activity.videoView != null && activity.videoView.isPlaying())) {
                activity.pausePlayback();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.isSeeking = false;
        int scrollX = activity.getThumbnailScrollOffset();
        int newVideoX = Math.abs(activity.lastScrollX - scrollX);
        // Moves smaller than touchSlop return before lastScrollX is updated, so small moves add up
        // until their total passes the slop.
        if (newVideoX < activity.touchSlop) {
            activity.isOverTouchSlop = false;
            return;
        }
        activity.isOverTouchSlop = true;
        // At a scrollX of -35dp the formula below would give zero anyway; here timeOffset is set
        // to 0 directly, without pausing or seeking.
        if (scrollX == -DisplayUtils.dpToPx(activity, 35)) {
            activity.timeOffset = 0;
        } else {
            if (activity.videoView != null && activity.videoView.isPlaying()) {
                activity.pausePlayback();
            }
            activity.isSeeking = true;
            // For example, with msPerPixel 20, scrollX 65 and 35dp equal to 70px, timeOffset is 20
            // * 135 = 2700 ms.
            activity.timeOffset = (long) (activity.msPerPixel * (scrollX + DisplayUtils.dpToPx(activity, 35)));
            activity.startTime = activity.timeOffset + activity.rangeSeekBar.getSelectedMinValue();
            activity.endTime = activity.timeOffset + activity.rangeSeekBar.getSelectedMaxValue();
            activity.videoView.seekTo((int) activity.startTime);
            activity.updateTimeLabels(activity.startTime, activity.endTime);
        }
        activity.lastScrollX = scrollX;
    }
}
