/*
 * Inflates a layout holding four image views and animates them: a short entrance that fades and
 * scales the first view in, and a looping pulse that fades all four. Both methods look the views
 * up by id on each call, so init must have inflated the layout first; the entrance set reports to
 * a WaveAnimationListener given this button.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dormevio.zhiyue.android.R;

public class WaveButton extends FrameLayout {
    public WaveButton(Context context) {
        super(context);
        this.init();
    }

    public WaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public WaveButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public void init() {
        // Passing this as the root attaches the inflated views directly as children of this
        // FrameLayout.
        inflate(this.getContext(), R.layout.view_wave_button, this);
    }

    /**
     * 动画加载入场动画
     */
    public void playEntranceAnimation() {
        View targetView = this.findViewById(R.id.iv_vwb1);
        // All three last 50 ms and run together, so the view grows from nothing to full size while
        // its alpha rises from 0.5 to 1.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 0.5f, 1f).setDuration(50);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(targetView, "scaleX", 0f, 1f).setDuration(50);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(targetView, "scaleY", 0f, 1f).setDuration(50);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animator, animator2, animator3);

        set.addListener(new WaveAnimationListener(this));

        set.start();
    }

    /**
     * 播放循环动画
     */
    public void startLoopAnimation() {
        View waveInnerView = this.findViewById(R.id.iv_vwb1);
        View waveInnerView2 = this.findViewById(R.id.iv_vwb2);
        View waveInnerView3 = this.findViewById(R.id.iv_vwb3);
        View waveInnerView4 = this.findViewById(R.id.iv_vwb4);

        // Each fade lasts 1500 ms and restarts from its start value on every repeat, as no repeat
        // mode is set; the first view only dips to half alpha while the other three fade from
        // fully transparent.
        ObjectAnimator waveInnerAnimator = ObjectAnimator.ofFloat(waveInnerView, "alpha", 0.5f, 1f).setDuration(1500);
        // The set is not kept, so nothing here cancels it.
        waveInnerAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator waveInnerAnimator2 = ObjectAnimator.ofFloat(waveInnerView2, "alpha", 0f, 1f).setDuration(1500);
        waveInnerAnimator2.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator waveInnerAnimator3 = ObjectAnimator.ofFloat(waveInnerView3, "alpha", 0f, 1f).setDuration(1500);
        waveInnerAnimator3.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator waveInnerAnimator4 = ObjectAnimator.ofFloat(waveInnerView4, "alpha", 0f, 1f).setDuration(1500);
        waveInnerAnimator4.setRepeatCount(ValueAnimator.INFINITE);

        // All four start together; each call builds a fresh set, so calling again runs another set
        // over the same views.
        AnimatorSet set = new AnimatorSet();
        set.play(waveInnerAnimator)
                .with(waveInnerAnimator2)
                .with(waveInnerAnimator3)
                .with(waveInnerAnimator4);

        set.start();
    }

}
