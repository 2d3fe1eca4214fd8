/*
 * Moves the edit screen's positionIcon sideways as a ValueAnimator runs. On each frame, the
 * animated Integer becomes the left margin of the shared layout params.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.animation.ValueAnimator;
import android.widget.FrameLayout;

class VideoEditAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final VideoEditActivity activity;
    final FrameLayout.LayoutParams params;

    VideoEditAnimatorUpdateListener(VideoEditActivity activity, FrameLayout.LayoutParams params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        params.leftMargin = (Integer) animation.getAnimatedValue();
        // The params must be set on the view again for the changed margin to take effect.
        activity.positionIcon.setLayoutParams(params);
    }
}
