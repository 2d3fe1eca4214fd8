/*
 * Receives push payloads from the Umeng service. onMessage parses the "body" extra as JSON, wraps
 * it in a UMessage, logs its fields, records a click through UTrack and then dispatches a
 * UmengMessageTask. Any exception on the way, such as a body that fails to parse, is logged and
 * the message is dropped.
 */
package com.dormevio.zhiyue.android.service;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

@NBSInstrumented
public class UmengPushMessageService extends UmengMessageService {
	static final String TAG = UmengPushMessageService.class.getName();

	@Override
	public void onMessage(Context context, Intent intent) {
		try {
			// 取得消息体
			String message = intent.getStringExtra("body");
			JSONObject jsonObject = NBSJSONObjectInstrumentation.init(message);
			UMessage msg = new UMessage(jsonObject);
			UmLog.d(TAG, "message=" + message); // 消息体
			UmLog.d(TAG, "custom=" + msg.custom); // 自定义消息的内容
			UmLog.d(TAG, "title=" + msg.title); // 通知标题
			UmLog.d(TAG, "text=" + msg.text); // 通知内容

			// 对完全自定义消息的埋点
			UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);

			// Processing is handed to the application-wide MessageHandler, the same one the XG
			// receiver posts to.
			getMessageHandler().dispatch(new UmengMessageTask(this, msg), false);
		}
		catch (Exception e) {
			UmLog.e(TAG, e.getMessage());
		}
	}

	MessageHandler getMessageHandler() {
		return ZhiyueApplication.instance.getMessageHandler();
	}
}
