package com.dormevio.zhiyue.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handles JPush registration and custom-message intents. Before app init both are queued and
 * replayed by listeners.
 */
public class JPushBroadcastReceiver extends BroadcastReceiver {

	private static final String LOG_FLAG = "JPushBroadcastReceiver";

	CopyOnWriteArrayList<String> pendingTokens;
	AnimationCallbacks.EmptyAnimationListener tokenInitListener;

	CopyOnWriteArrayList<String> messList;
	AnimationCallbacks.EmptyAnimationListener messAppInitImp;

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			Logger2.infoUnconditional(LOG_FLAG, "JPush用户注册成功");
			Bundle bundle = intent.getExtras();
			// Stays "" when there are no extras. Blank tokens are logged but not dispatched.
			String token = "";
			if (bundle != null)
				token = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			// 发送到服务器以便更新信息
			if (StringUtils.isNotBlank(token))
				dispatchToken(token);
			Logger2.infoUnconditional(LOG_FLAG, "token:" + token);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent
				.getAction())) {
			Logger2.infoUnconditional(LOG_FLAG, "接受到推送下来的自定义消息");
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				String message = bundle.getString("cn.jpush.android.MESSAGE");
				if (StringUtils.isNotBlank(message)) {
					Logger2.infoUnconditional(LOG_FLAG, "message:" + message);
					dispatchMessage(message);
				}
			}
		}
	}

	/**
	 * Before init reaches 1, messages are queued and one JPushMessageInitListener is registered
	 * per receiver instance. After that, each message runs as a task.
	 */
	final void dispatchMessage(String _message) {
		if (ZhiyueApplication.getInstance().initState.get() < 1) {
			Logger2.debug(LOG_FLAG, "JPush onMessage < 1 ");
			if (messList == null)
				messList = new CopyOnWriteArrayList<String>();
			// 启动监听
			if (messAppInitImp == null) {
				messAppInitImp = new JPushMessageInitListener(this);
				AnimationCallbacks.getInstance()
						.addListener(messAppInitImp);
			}
			messList.add(_message);
		} else {
			if (StringUtils.isNotBlank(_message)) {
				Logger2.info(LOG_FLAG, "onMessage:" + _message);
				getTaskExecutor().execute(new JPushMessageTask(this, _message));
			}
		}
	}

	TaskExecutor getTaskExecutor() {
		return ZhiyueApplication.getInstance().getTaskExecutor();
	}

	final void dispatchToken(String token) {
		// Follows the same queue-then-replay rule as dispatchMessage, using JPushTokenInitListener
		// for tokens.
		if (ZhiyueApplication.getInstance().initState.get() < 1) {
			Logger2.debug(LOG_FLAG, "JPush onToken < 1 ");
			if (pendingTokens == null)
				pendingTokens = new CopyOnWriteArrayList<String>();
			// 启动监听
			if (tokenInitListener == null) {
				tokenInitListener = new JPushTokenInitListener(this);
				AnimationCallbacks.getInstance().addListener(
						tokenInitListener);
			}
			pendingTokens.add(token);
		} else {
			// Callers in this class pass only non-blank tokens, so this check matters only for
			// other callers.
			if (StringUtils.isNotBlank(token)) {
				Logger2.info(LOG_FLAG, "onToken:" + token);
				uploadToken(token);
			}
		}
	}

	/**
	 * 提交token到服务器
	 * 
	 * @param token
	 */
	private void uploadToken(final String token) {
		// Runs asynchronously, and the result is not checked here.
		new UploadTokenTask(this, token).execute();
	}

}
