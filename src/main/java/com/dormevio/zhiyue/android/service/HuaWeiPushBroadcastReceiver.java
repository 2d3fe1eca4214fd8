package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import io.rong.push.PushService;
import io.rong.push.common.RLog;
import io.rong.push.core.PushUtils;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;

import org.json.JSONException;

/**
 * Passes the HMS token and pass-through messages to the Rong push service, and commits the token
 * to the app server.
 */
public class HuaWeiPushBroadcastReceiver extends PushReceiver {

	private static MessageHandler messageHandler = new MessageHandler();

	private static final int OTHER_PUSH_TYPE = 1;

	/** 日志输出标记 */
	private static final String LOG_FLAG = "HWPushBroadcastReceiver";

	/**
	 * onToken方法返回token
	 * 
	 * @param context
	 * @param token
	 *            String 华为推送服务Token
	 * @param bundle
	 */
	@Override
	public void onToken(Context context, String token, Bundle bundle) {
		
		Log.v(LOG_FLAG, "onToken");
        RLog.d("HMSReceiver", "get token successful, token = " + token);
        SharedPreferences prefs = context.getSharedPreferences("RongPushAppConfig", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The token is rewritten only if the cached type is already HW and the token changed. Any
        // other type causes both the type and the token to be written.
        if (prefs.getString("pushType", "").equals("HW")) {
            String cachedToken = prefs.getString("token", "");
            if (!cachedToken.equals(token)) {
                editor.putString("token", token);
            }
        } else {
            RLog.d("HMSReceiver", "write to cache.");
            editor.putString("pushType", "HW");
            editor.putString("token", token);
        }
        // apply() writes asynchronously. The same editor is reused in the catch block below.
        editor.apply();
        RLog.e("HMSReceiver", "send to pushService.");
        try {

            Intent pushIntent = new Intent(context, PushService.class);
            pushIntent.setAction("io.rong.push.intent.action.REGISTRATION_INFO");

            pushIntent.putExtra("regInfo", "HW|" + token);
            context.startService(pushIntent);
        } catch (Exception e) {
            editor.putString("pushType", "");
            editor.putString("token", "");
            editor.apply();
            RLog.e("HMSReceiver", "SecurityException. Failed to send token to PushService.");
        }

		// A blank token skips the commit and falls back to the other push channel.
		if (StringUtils.isNotBlank(token)) {
			Logger2.debug(LOG_FLAG, "获取token成功,token=" + token);
			ZhiyueApplication app = (ZhiyueApplication) context
					.getApplicationContext();
			long tokenAcTime = Calendar.getInstance().getTimeInMillis();
			if (StringUtils.isNotBlank(token)) {
				Logger2.infoUnconditional(LOG_FLAG, token);
			}
			// onToken runs on the main thread, where the commit's network call may not.
			new Thread(() -> commitToken2(token)).start();
			app.getPushSettings().setHuaweiToken(token);
			app.getPushSettings().setHuaweiTokenTime(tokenAcTime);
		} else {
			toInitOtherPush();
		}
	}

	/**
	 * 通知栏消息点击事件
	 */
	@Override
	public void onEvent(Context context, Event event, Bundle extras) {
		super.onEvent(context, event, extras);
		Log.v(LOG_FLAG, "onEvent");

	}

		@Override
		public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
			Log.v("HWPushBroadcastReceiver", "onPushMsg");
	        RLog.d("HMSReceiver", "onPushMsg");
	        String message = "";

	        try {
	            // UTF-8 is always supported, so message is never left empty because of this catch.
	            message = new String(msg, "UTF-8");
	        } catch (UnsupportedEncodingException e) {
	            e.printStackTrace();
	        }

	        RLog.d("HMSReceiver", "onPushMsg.message content:" + message);

	       Log.v("HWPushBroadcastReceiver", "onPushMsg&&&&&&" + message);

	        try {
	            // The decoded bundle is rebroadcast only within this package. A JSON error drops
	            // the message.
	            Bundle data = PushUtils.decode(message);
	            Intent pushIntent = new Intent("io.rong.push.intent.MESSAGE_ARRIVED");
	            pushIntent.setPackage(context.getPackageName());
	            pushIntent.putExtras(data);
	            context.sendBroadcast(pushIntent);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }

	        return false;
		}

		@Override
	    public void onToken(Context context, String token) {
	        // Delegates to the superclass. The three-argument overload does the actual work.
	        super.onToken(context, token);
	    }

	/**
	 * 提交token到服务器
	 * 
	 * @param token
	 */
	private void commitToken2(final String token) {
		try {
			Logger2.infoUnconditional(LOG_FLAG,
					"is do commit huawei token");
			// The push flag is cleared before the commit is attempted.
			ZhiyueApplication.instance.setPushFlag(false);
			ActionMessage message = ZhiyueApplication.getInstance().getZhiyueModel()
			
					.commitToken(token, "3");
			// A null response, a non-zero code or any exception triggers the other push channel.
			if (message != null) {
				if (message.getCode() != 0) {
					toInitOtherPush();
				} else {
					Logger2.infoUnconditional(LOG_FLAG,
							"is complete commit huawei token");
				}
			} else {
				toInitOtherPush();
			}
		} catch (Exception e) {
			e.printStackTrace();
			toInitOtherPush();
		}
	}

	/**
	 * Posts OTHER_PUSH_TYPE to the shared static MessageHandler.
	 */
	private void toInitOtherPush() {
		messageHandler.sendEmptyMessage(OTHER_PUSH_TYPE);
	}

	public static class MessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
		}
	}


}
