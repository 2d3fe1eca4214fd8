/*
 * Finishes the splash ad activity when FeedDetailLauncher calls onFinish, reaching it through the
 * click listener and its SplashAdLinkCallback.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;

class SplashAdDialogCallback implements FeedDetailLauncher.Callback {
    final SplashAdClickListener clickListener;

    SplashAdDialogCallback(SplashAdClickListener splashAdClickListener) {
        this.clickListener = splashAdClickListener;
    }

    @Override
    public void onFinish() {
        this.clickListener.callback.activity.finish();
    }
}
