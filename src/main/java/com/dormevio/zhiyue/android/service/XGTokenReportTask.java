/*
 * Token task for XG: hands the token to PushTokenTask together with TOKEN_TYPE_XG and keeps the
 * receiver that created it.
 */
package com.dormevio.zhiyue.android.service;

/**
 * Reports the XG push token to the server.
 */
class XGTokenReportTask extends PushTokenTask {

    static final String TOKEN_TYPE_XG = "5";

    final XGPushBroadcastReceiver receiver;

    XGTokenReportTask(XGPushBroadcastReceiver receiver, String token) {
        super(token, TOKEN_TYPE_XG);
        this.receiver = receiver;
    }
}
