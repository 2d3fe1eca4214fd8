/*
 * Query callback for the splash token lookup: the result is cast to TokenMeta and passed, with the
 * exception and code, to onTokenResult, which returns at once when the activity is finishing.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.model.meta.serviceAccount.TokenMeta;
import com.dormevio.zhiyue.android.view.action.QueryTask;

class SplashTokenCallback implements QueryTask.QueryCallback {
    final SplashActivity activity;

    SplashTokenCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handle(Exception exception, Object result, int rc) {
        onTokenResult(exception, (TokenMeta) result, rc);
    }

    @Override
    public void onBegin() {
    }

    public void onTokenResult(final Exception ex, TokenMeta meta, final int rc) {
        if (activity.isFinishing())
            return;
    }

}
