/*
 * Holds one Tencent SDK instance made for the given QQ app id and passes QQ and QZone share
 * requests to it. Params and listener pass through unchanged.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Sends shares to QQ and QZone through the QQ SDK of the app's QQ app id.
 */
public class QQShareSender {

    final Tencent tencent;

    public QQShareSender(String qqAppId, Context context) {
        // The application context is passed, so the SDK instance keeps no reference to the screen
        // that built it.
        this.tencent = Tencent.createInstance(qqAppId, context.getApplicationContext());
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        tencent.shareToQQ(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        tencent.shareToQzone(activity, params, listener);
    }
}
