/*
 * Receives XG push callbacks, acting only on registration results that carry a non-blank token and
 * on text messages with non-blank content. Both go through the same gate: while the application's
 * initState is below 1, the token or message is appended to tokenList or messList, and a matching
 * init listener built with this receiver is registered once with AnimationCallbacks. After init, a
 * token is reported through a new XGTokenReportTask and a message is posted to the shared
 * MessageHandler as an XGMessageTask. The unregister, tag and notification callbacks do nothing.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.concurrent.CopyOnWriteArrayList;

public class XGPushBroadcastReceiver extends XGPushBaseReceiver {
    /**
     * Each listener stays null until its first early item, which makes registration happen at most
     * once per receiver instance.
     */
    AnimationCallbacks.EmptyAnimationListener tokenInitImp;
    AnimationCallbacks.EmptyAnimationListener messAppInitImp;
    /**
     * Messages held until init, in arrival order; the copy-on-write list lets the listener read it
     * while more items are added.
     */
    CopyOnWriteArrayList<String> messList;
    CopyOnWriteArrayList<String> tokenList;

    /**
     * The queueing branch does not check for a blank token and only the post-init branch does;
     * onRegisterResult already filters out blank tokens before calling.
     */
    final void onToken(String token) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();

        if (app.initState.get() < 1) {
            // app not initialized yet: queue the token until init completes
            Logger2.d("XGPushBroadcastReceiver", "XGPush onToken < 1 ");
            if (tokenList == null)
                tokenList = new CopyOnWriteArrayList<>();
            if (tokenInitImp == null) {
                tokenInitImp = new XGTokenInitListener(this);
                AnimationCallbacks.getInstance().addListener(tokenInitImp);
            }
            tokenList.add(token);
        } else if (StringUtils.isNotBlank(token)) {
            Logger2.i("XGPushBroadcastReceiver", "onToken:" + token);
            reportToken(token);
        }
    }

    /**
     * Follows the same gate as onToken: queue before init, and after init post non-blank text.
     */
    final void onMessage(String message) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();

        if (app.initState.get() < 1) {
            // app not initialized yet: queue the message until init completes
            Logger2.d("XGPushBroadcastReceiver", "XGPush onMessage < 1 ");
            if (messList == null)
                messList = new CopyOnWriteArrayList<>();
            if (messAppInitImp == null) {
                messAppInitImp = new XGMessageInitListener(this);
                AnimationCallbacks.getInstance().addListener(messAppInitImp);
            }
            messList.add(message);
        } else {
            if (StringUtils.isNotBlank(message)) {
                Logger2.i("XGPushBroadcastReceiver", "onMessage:" + message);
                getMessageHandler().post(new XGMessageTask(this, message));
            }
        }
    }

    MessageHandler getMessageHandler() {
        return ZhiyueApplication.getInstance().getMessageHandler();
    }

    /**
     * Each reported token gets a fresh task instance.
     */
    private void reportToken(String token) {
        XGTokenReportTask task = new XGTokenReportTask(this, token);
        task.execute();
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult registerResult) {
        // A null result is ignored and errorCode is never consulted; the token is logged even when
        // it is blank.
        if (registerResult != null) {
            String token = registerResult.getToken();
            if (StringUtils.isNotBlank(token))
                onToken(token);
            Logger2.trace("XGPushBroadcastReceiver", "onRegisterResult:" + token);
        }
    }

    @Override
    public void onUnregisterResult(Context context, int i) {
    }

    @Override
    public void onSetTagResult(Context context, int i, String s) {
    }

    @Override
    public void onDeleteTagResult(Context context, int i, String s) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        if (xgPushTextMessage != null) {
            String text = xgPushTextMessage.getContent();
            Logger2.trace("XGPushBroadcastReceiver", "onTextMessage:" + text);
            if (StringUtils.isNotBlank(text)) {
                onMessage(text);
            }
        }
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult xgPushShowedResult) {
    }

}
