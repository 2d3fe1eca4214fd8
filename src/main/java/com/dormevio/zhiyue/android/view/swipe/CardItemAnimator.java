/*
 * Replaces only the add animation of DefaultItemAnimator and keeps its remove, move and change
 * handling; setAnimationDuration sets the add and remove times alike. Every finished item
 * animation reaches onAnimationFinished, which forwards to the end listener after the base work.
 */
package com.dormevio.zhiyue.android.view.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Animates the card stack: a card that comes back (a revoked swipe) flies in from the side it
 * left by (fromRight), and the listener hears the end of each card animation.
 */
public class CardItemAnimator extends DefaultItemAnimator {

    public interface AnimationEndListener {
        void finish();
    }

    private AnimationEndListener listener;
    private boolean fromRight = true;

    public void setAnimationDuration(long duration) {
        setAddDuration(duration);
        setRemoveDuration(duration);
    }

    public void setAnimatorListener(AnimationEndListener listener) {
        this.listener = listener;
    }

    public void setFromRight(boolean fromRight) {
        this.fromRight = fromRight;
    }

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        // The root view's width puts the card fully off screen: with a 1080-pixel root and
        // fromRight it starts at 1080 and slides to 0.
        int width = view.getRootView() != null ? view.getRootView().getWidth() : view.getWidth();
        view.setTranslationX(fromRight ? width : -width);
        dispatchAddStarting(holder);
        view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Later animate calls reuse the view's property animator, so its listener is
                // cleared to keep this end handler from firing again.
                view.animate().setListener(null);
                view.setTranslationX(0);
                dispatchAddFinished(holder);
            }
        }).start();
        // False tells RecyclerView that no runPendingAnimations call is needed, because the
        // animation has already started.
        return false;
    }

    @Override
    public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
        super.onAnimationFinished(viewHolder);
        if (listener != null) {
            listener.finish();
        }
    }
}
