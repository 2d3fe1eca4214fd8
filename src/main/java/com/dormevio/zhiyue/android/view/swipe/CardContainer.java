/*
 * SwipeHelper satisfies this with its own RecyclerView getter and the startSwipe it inherits from
 * ItemTouchHelper.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.support.v7.widget.RecyclerView;

/**
 * What holds a card stack: its RecyclerView, and the swipe that starts when the top card is
 * dragged (an ItemTouchHelper's startSwipe).
 */
public interface CardContainer {

    RecyclerView getRecyclerView();

    void startSwipe(RecyclerView.ViewHolder viewHolder);
}
