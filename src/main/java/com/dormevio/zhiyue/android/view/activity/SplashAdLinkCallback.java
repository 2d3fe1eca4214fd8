/*
 * Receives the link parsed by SplashAdLinkQuery and puts a SplashAdClickListener for it on the
 * splash ad image.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.LinkBvo;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SplashAdLinkCallback implements QueryTask.QueryCallback {
    final SplashAdActivity activity;

    SplashAdLinkCallback(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void handle(Exception exception, Object result, int count) {
        showLink(exception, (LinkBvo) result, count);
    }

    public void showLink(Exception exception, LinkBvo bvo, int count) {
        // On an exception or a null link no click listener is set here.
        if (exception != null || bvo == null) {
        } else {
            this.activity.findViewById(R.id.splash_ad_img).setOnClickListener(new SplashAdClickListener(this, bvo));
        }
    }
}
