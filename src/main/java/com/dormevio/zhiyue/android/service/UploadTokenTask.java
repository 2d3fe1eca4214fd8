/*
 * Token task for JPush: hands the registration id to PushTokenTask together with TOKEN_TYPE_JPUSH
 * and keeps the receiver that created it.
 */
package com.dormevio.zhiyue.android.service;

/**
 * Reports the JPush registration id to the server.
 */
class UploadTokenTask extends PushTokenTask {

    static final String TOKEN_TYPE_JPUSH = "4";

    final JPushBroadcastReceiver receiver;

    UploadTokenTask(JPushBroadcastReceiver receiver, String token) {
        super(token, TOKEN_TYPE_JPUSH);
        this.receiver = receiver;
    }
}
