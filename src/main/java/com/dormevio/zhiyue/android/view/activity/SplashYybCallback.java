/*
 * Implements YYBCallback for SplashActivity with empty success and failure handlers, so neither
 * outcome changes the splash flow.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.content.Context;

import cn.veltelio.mlink.YYBCallback;

class SplashYybCallback implements YYBCallback {
    final SplashActivity activity;

    SplashYybCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailed(Context context) {

    }

}
