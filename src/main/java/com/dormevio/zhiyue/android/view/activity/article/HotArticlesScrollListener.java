/*
 * Feeds list scroll events into the hot articles activity. Each scroll step writes the visible,
 * total and header counts into the activity's fields and asks it to pause videos, while only the
 * idle state starts autoplay. The activity's video methods read these shared fields, so onScroll
 * has to keep them current.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Keeps the activity's count of visible rows; while the list moves, players less than half in
 * view are released, and once it comes to rest the first video more than half in view plays.
 */
class HotArticlesScrollListener implements AbsListView.OnScrollListener {
    final HotArticlesActivity activity;

    HotArticlesScrollListener(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            activity.autoPlayVideo(view);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.visibleItemCount = visibleItemCount;
        activity.totalCount = totalItemCount;
        if (view instanceof ListView) {
            // The header count is refreshed only for a ListView; any other list type leaves the
            // value stored last.
            activity.headerCount = ((ListView) view).getHeaderViewsCount();
        }
        activity.pauseVisibleVideos(view);
    }
}
