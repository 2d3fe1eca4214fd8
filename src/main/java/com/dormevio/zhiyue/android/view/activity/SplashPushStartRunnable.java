/*
 * Runnable that calls onAppStart on the Umeng PushAgent obtained for the ZhiyueApplication
 * instance, telling the push agent the app has started each time it is run.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.umeng.message.PushAgent;

class SplashPushStartRunnable implements Runnable {
    final SplashActivity.StartupWorker listener;

    SplashPushStartRunnable(SplashActivity.StartupWorker listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PushAgent.getInstance(ZhiyueApplication.getInstance()).onAppStart();
    }
}
