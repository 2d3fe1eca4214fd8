/*
 * Starts the splash countdown when SplashInitDataManager calls done: the skip button is shown, the
 * activity's countdown handler gets the max count given at construction and the button, then
 * message 1 is sent.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.Button;

import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.model.manager.SplashInitDataManager;

class SplashCountdownCallback implements SplashInitDataManager.Callback {
    final Button button;
    final SplashAdActivity activity;
    final int maxCount;

    SplashCountdownCallback(SplashAdActivity splashAdActivity, Button button, int i) {
        this.activity = splashAdActivity;
        this.button = button;
        this.maxCount = i;
    }

    @Override
    public void done(long j) {
        // j is divided by 1000 and rounded: 2499 logs 2, 2500 logs 3.
        Logger2.e("ZhiyueApplication1", "call back " + Math.round(((float) j) / 1000.0f));
        this.button.setVisibility(View.VISIBLE);
        // Max and button are set before the message is sent, so the handler has them when it
        // handles message 1.
        this.activity.countdownHandler.setMax(this.maxCount);
        this.activity.countdownHandler.setCountdownButton(this.button);
        this.activity.countdownHandler.sendEmptyMessage(1);
    }
}
