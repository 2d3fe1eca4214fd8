/*
 * Starts the swipe on ACTION_DOWN, while the finger is still down, through the manager's
 * container.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch on a top card whose root is a plain view: a press starts the swipe of that card. The
 * event is not consumed, so the card's own clicks still work.
 */
class CardTouchListener implements View.OnTouchListener {
    final CardLayoutManager manager;

    CardTouchListener(CardLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // v must be a direct child of the manager's RecyclerView for getChildViewHolder to
            // find its holder.
            RecyclerView.ViewHolder holder = manager.recyclerView.getChildViewHolder(v);
            manager.container.startSwipe(holder);
        }
        return false;
    }
}
