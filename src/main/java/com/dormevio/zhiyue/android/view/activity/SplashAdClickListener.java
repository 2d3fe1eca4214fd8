/*
 * Click handler for the splash ad image, created by SplashAdLinkCallback with the parsed link. A
 * click opens the link through FeedDetailLauncher, with a SplashAdDialogCallback that finishes the
 * activity when told to, then stops the activity's pending countdown.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.commen.FeedDetailLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SplashAdClickListener implements View.OnClickListener {
    final SplashAdLinkCallback callback;
    final LinkBvo bvo;

    SplashAdClickListener(SplashAdLinkCallback splashAdLinkCallback, LinkBvo linkBvo) {
        this.callback = splashAdLinkCallback;
        this.bvo = linkBvo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        FeedDetailLauncher.launch(this.callback.activity.getActivity(), this.bvo, new SplashAdDialogCallback(this));
        // Runs only when both the countdown handler and runnable are set; they are removed and set
        // to null so the countdown cannot fire after the link opens, and a second click skips this
        // step.
        if (!(this.callback.activity.countdownHandler == null || this.callback.activity.runnable == null)) {
            this.callback.activity.countdownHandler.removeCallbacks(this.callback.activity.runnable);
            this.callback.activity.countdownHandler = null;
            this.callback.activity.runnable = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
