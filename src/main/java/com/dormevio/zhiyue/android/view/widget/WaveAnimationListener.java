/*
 * Waits for WaveButton's entrance animation to end, then calls startLoopAnimation on the same
 * button, so the rings pulse only after the entrance is done.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When WaveButton's entrance animation ends, its rings start pulsing.
 */
class WaveAnimationListener extends AnimatorListenerAdapter {

    final WaveButton button;

    WaveAnimationListener(WaveButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.startLoopAnimation();
    }
}
