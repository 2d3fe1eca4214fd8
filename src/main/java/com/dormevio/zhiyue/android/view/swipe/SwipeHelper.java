/*
 * Registers the CardStackView as its callback and attaches to that stack's RecyclerView in the
 * constructor, so a new instance is live at once. A button swipe animates the card at adapter
 * position 0 off screen and then calls the stack's onSwiped directly, so the same preview and
 * sign-in rules apply as to a drag.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

/**
 * Drives a card stack: attached to the stack's RecyclerView it lets the top card be dragged, and
 * swipe/animateSwipe throw the top card out to a side (4 left, 8 right, 1 up) as a button press
 * does, ending in the stack's onSwiped.
 */
public class SwipeHelper extends ItemTouchHelper implements CardContainer {

    /**
     * Length in milliseconds of the throw-out animation.
     */
    private static final long SWIPE_MS = 300;

    final CardStackView<?> stack;

    public SwipeHelper(CardStackView<?> stack) {
        super(stack);
        this.stack = stack;
        attachToRecyclerView(stack.getRecyclerView());
    }

    @Override
    public RecyclerView getRecyclerView() {
        return stack.getRecyclerView();
    }

    /** The button's swipe: type 1 up (super like), 4 left, 8 right. */
    public void swipe(int type) {
        animateSwipe(type);
    }

    public void animateSwipe(final int direction) {
        RecyclerView recyclerView = getRecyclerView();
        final RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder == null) {
            return;
        }
        final View view = holder.itemView;
        float dx = 0;
        float dy = 0;
        // LEFT and RIGHT are ItemTouchHelper's 4 and 8; any other value, 1 included, throws the
        // card upward by the list's height.
        if (direction == LEFT) {
            dx = -recyclerView.getWidth();
        } else if (direction == RIGHT) {
            dx = recyclerView.getWidth();
        } else {
            dy = -recyclerView.getHeight();
        }
        view.animate().translationX(dx).translationY(dy).rotation(dx == 0 ? 0 : Math.signum(dx) * 15)
                .setDuration(SWIPE_MS).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The translation and tilt are undone before onSwiped, so a card put back as a
                // preview sits in place, and the shared property animator loses this listener.
                view.animate().setListener(null);
                view.setTranslationX(0);
                view.setTranslationY(0);
                view.setRotation(0);
                stack.onSwiped(holder, direction);
            }
        }).start();
    }
}
