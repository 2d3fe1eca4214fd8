/*
 * Reacts to list scrolling by switching the sliding menu's touch mode, pausing or resuming the
 * headline carousel and throttling image loading. Each scroll event first goes to the
 * ScrollTracker. The first visible row then decides the rest: rows 0 and 1 count as the top of the
 * list, where the special mode applies and the carousel runs.
 */
package com.dormevio.zhiyue.android.view.activity.main.cardlist;

import android.app.Activity;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;
import com.dormevio.zhiyue.android.view.activity.main.HostActivityContext;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.widget.ScrollTracker;

class ScrollListener implements LoadMoreListView.ListScrollListener {
    final MainListController controller;
    final ScrollTracker scrollTracker;
    final int specialMode;
    final int normalMode;
    final HostActivityContext activity;

    ScrollListener(MainListController controller, ScrollTracker scrollTracker,
                   int specialMode, int normalMode, HostActivityContext activity) {
        this.controller = controller;
        this.scrollTracker = scrollTracker;
        this.specialMode = specialMode;
        this.normalMode = normalMode;
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        scrollTracker.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
        if (firstVisibleItem <= 1) {
            controller.applyTouchMode(specialMode);
        } else if (controller.modeChanged) {
            controller.applyTouchMode(normalMode);
        }
        // 滚出头条后暂停轮播，回到头条时继续轮播
        if (firstVisibleItem > 1) {
            // Example: firstVisibleItem 2 pauses the carousel; scrolling back to 1 resumes it.
            controller.adapter.pauseHeadline();
        } else {
            controller.adapter.resumeHeadline();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Glide requests are paused during touch scrolls and flings and resumed once the list is
        // idle; the host context must be an Activity for these casts.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 滑动惯性结束
                Glide.with((Activity) activity.getContext()).resumeRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                // 手指触摸滑动
                Glide.with((Activity) activity.getContext()).pauseRequests();
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                // 惯性滑动
                Glide.with((Activity) activity.getContext()).pauseRequests();
                break;
        }
    }
}
