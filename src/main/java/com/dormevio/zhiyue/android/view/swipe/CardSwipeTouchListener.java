/*
 * Resets on each touch down and up, so one gesture starts at most one swipe, through the manager's
 * container, on the first move the layout reports.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on a top card with a SwipeTouchLayout root: the first move past the slop starts the
 * swipe of that card, once per gesture.
 */
class CardSwipeTouchListener implements SwipeTouchLayout.TouchListener {
    final CardLayoutManager manager;
    boolean swipeStarted;

    CardSwipeTouchListener(CardLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTouchDown(MotionEvent ev) {
        swipeStarted = false;
    }

    @Override
    public void onSwipeMove(View view, MotionEvent ev) {
        if (!swipeStarted) {
            swipeStarted = true;
            // The holder is found from the touched view, so view must be a direct child of the
            // manager's RecyclerView.
            manager.container.startSwipe(manager.recyclerView.getChildViewHolder(view));
        }
    }

    @Override
    public void onTouchUp(MotionEvent ev) {
        swipeStarted = false;
    }
}
