/*
 * Turns vertical finger movement into the activity's scrollOrder, which the autoplay search reads;
 * the previous y lives in the activity's lastScrollY between events.
 */
package com.dormevio.zhiyue.android.view.activity.article;

import android.view.MotionEvent;

import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

/**
 * Watches the finger's direction to set where the autoplay search starts: a finger moving up
 * brings rows in from the bottom (search from the bottom, ORDER_DESC), moving down from the top
 * (ORDER_ASC). It never takes the touch from the list.
 */
class HotArticlesTouchListener implements LoadMoreListView.TouchListener {
    final HotArticlesActivity activity;

    HotArticlesTouchListener(HotArticlesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // An equal y leaves the order as it was; e.g. lastScrollY 400 and y 380 is an upward
            // move, giving ORDER_DESC.
            if (y < activity.lastScrollY) {
                activity.scrollOrder = HotArticlesActivity.ORDER_DESC;
            } else if (y > activity.lastScrollY) {
                activity.scrollOrder = HotArticlesActivity.ORDER_ASC;
            }
        }
        // Stored on every action, including the down, so the first move is compared with the spot
        // where the finger landed.
        activity.lastScrollY = y;
        return false;
    }
}
