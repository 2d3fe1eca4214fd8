/*
 * Message handler for the splash screen with three codes: 1 fills the welcome image, 2 detaches
 * the animation listener and reports the splash as shown, and 3 reports it closed; other codes are
 * ignored.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;

class SplashHandler extends Handler {
    final SplashActivityBase activity;

    SplashHandler(SplashActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            ImageView ivWelcome = (ImageView) activity.findViewById(R.id.bg);
            // The activity's welcomeBitmap is used when present; otherwise the bundled bg_welcome
            // drawable is shown.
            if (this.activity.welcomeBitmap != null) {
                ivWelcome.setImageDrawable(new BitmapDrawable(
                        this.activity.welcomeBitmap));
            } else {
                ivWelcome.setImageResource(R.drawable.bg_welcome);
            }
            // CENTER_CROP fills the view and cuts off edges, while FIT_START fits the whole image
            // against the top-left corner.
            if (activity.cropWelcome) {
                ivWelcome.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                ivWelcome.setScaleType(ImageView.ScaleType.FIT_START);
            }
            break;
        case 2:
            // The listener is removed before onSplashShown so it gets no further animation
            // callbacks.
            AnimationCallbacks.getInstance().removeListener(
                    activity.animationListener);
            activity.onSplashShown();
            break;
        case 3:
            activity.onSplashClosed();
            break;
        }
    }
}
