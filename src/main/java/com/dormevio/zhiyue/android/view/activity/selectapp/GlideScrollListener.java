/*
 * Keeps image loading from competing with scrolling. Glide requests for the list's activity are
 * paused while the user drags or flings the list, and resumed once it comes to rest.
 */
package com.dormevio.zhiyue.android.view.activity.selectapp;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

class GlideScrollListener implements LoadMoreListView.ListScrollListener {
    final AppListLoader loader;

    GlideScrollListener(AppListLoader loader) {
        this.loader = loader;
    }

    /**
     * Scroll positions are not needed; only the scroll state matters here.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // The list view's context is cast to Activity; a context of any other kind would
                // throw ClassCastException here.
                Glide.with((Activity) loader.listView.getContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                Glide.with((Activity) loader.listView.getContext()).pauseRequests();
                break;
        }
    }
}
