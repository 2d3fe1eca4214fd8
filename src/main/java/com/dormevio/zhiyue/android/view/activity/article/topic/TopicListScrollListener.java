/*
 * Scroll listener for the topic list: it tracks the visible window on the activity, pauses image
 * loading while the list moves and starts video playback once it settles.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.widget.AbsListView;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class TopicListScrollListener implements LoadMoreListView.ListScrollListener {
    final TopicListActivity activity;

    TopicListScrollListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The visible start, count and total are stored on every scroll event, and videos that
        // have left the screen are paused at once.
        activity.visibleStart = firstVisibleItem;
        activity.visibleCount = visibleItemCount;
        activity.totalCount = totalItemCount;
        activity.pauseVideosOutOfView(view);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Fling and touch scrolling both pause Glide requests for the activity.
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:

                com.bumptech.glide.Glide.with(activity).pauseRequests();

                break;

            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // When scrolling stops, requests resume and the first video in view is played.
                com.bumptech.glide.Glide.with(activity).resumeRequests();
                activity.playFirstVideoInView(view);
                break;
        }
    }
}
