package com.dormevio.zhiyue.android.view.activity.video;

import android.support.v7.widget.RecyclerView;

import com.dormevio.zhiyue.android.qncamera.edit.DisplayUtils;

/**
 * Maps horizontal scrolling of the frame strip to a time offset into the video.
 */
class VideoEditScrollListener extends RecyclerView.OnScrollListener {

    final VideoEditActivity activity;

    VideoEditScrollListener(VideoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scrolling stopped, so playback resumes from the current range.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.isSeeking = false;
            activity.startVideo();
        } else {
            activity.isSeeking = true;
            // Pauses only once movement has passed the touch slop, so tiny jitters do not
            // interrupt playback.
            if (activity.isOverTouchSlop && (activity.videoView != null && activity.videoView.isPlaying())) {
                activity.pauseVideo();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.isSeeking = false;
        int scrollX = activity.getScrollXDistance();
        int newVideoX = Math.abs(activity.lastScrollX - scrollX);
        // Moves smaller than touchSlop are ignored and lastScrollX is not updated, so small moves
        // add up until they pass the slop.
        if (newVideoX < activity.touchSlop) {
            activity.isOverTouchSlop = false;
            return;
        }
        activity.isOverTouchSlop = true;
        // A scrollX of -35dp is the strip's resting position, which means a zero offset.
        if (scrollX == -DisplayUtils.dpToPx(activity, 35)) {
            activity.scrollOffset = 0;
        } else {
            if (activity.videoView != null && activity.videoView.isPlaying()) {
                activity.pauseVideo();
            }
            activity.isSeeking = true;
            // Offset is msPerPixel times the distance from the rest position; at 10 ms/px, scrollX
            // 65 with a 35px inset gives 1000 ms.
            activity.scrollOffset = (long) (activity.msPerPixel * (scrollX + DisplayUtils.dpToPx(activity, 35)));
            activity.leftProgress = activity.scrollOffset + activity.seekBar.getSelectedMinValue();
            activity.rightProgress = activity.scrollOffset + activity.seekBar.getSelectedMaxValue();
            activity.videoView.seekTo((int) activity.leftProgress);
            activity.showSelectedRange(activity.leftProgress, activity.rightProgress);
        }
        activity.lastScrollX = scrollX;
    }
}
