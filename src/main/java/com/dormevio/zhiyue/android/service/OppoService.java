/*
 * Extends the ColorOS PushService so that each of its three message callbacks first runs the base
 * handling through super and then only logs the content under a label; the command callback also
 * logs the message's toString and qB results.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.coloros.mcssdk.PushService;
import com.dormevio.zhiyue.android.utils.Logger2;

public class OppoService extends PushService {
    private String TAG = OppoService.class.getSimpleName();

    @Override
    public void a(Context context, com.coloros.mcssdk.e.a_2 message) {
        super.a(context, message);
        Logger2.d(TAG, "普通应用消息" + " content " + message.getContent());
    }

    @Override
    public void a(Context context, com.coloros.mcssdk.e.b_2 commandMessage) {
        super.a(context, commandMessage);
        Logger2.d(TAG, "命令消息" + " content " + commandMessage.getContent());
        Logger2.d(TAG, "命令消息" + " content " + commandMessage.toString());
        Logger2.d(TAG, "命令消息" + " content " + commandMessage.qB());
    }

    @Override
    public void a(Context context, com.coloros.mcssdk.e.d transparentMessage) {
        super.a(context, transparentMessage);
        Logger2.d(TAG, "透传消息处理" + " content " + transparentMessage.getContent());
    }
}
