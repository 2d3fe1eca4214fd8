package com.dormevio.zhiyue.android.service;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.AnimationCallbacks;
import com.dormevio.zhiyue.android.utils.BuildConfig;
import com.dormevio.zhiyue.android.utils.Logger2;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Calendar;
import java.util.concurrent.CopyOnWriteArrayList;

public class GetuiPushMessageService extends GTIntentService {

	CopyOnWriteArrayList<PendingMessage> pendingMessages;
	AnimationCallbacks.EmptyAnimationListener clientIdListener;

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Logger2.debug("GetuiPushMessageService",
				"onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveMessageData(final Context context,
			final GTTransmitMessage msg) {
		// Until the app's init state reaches 1, messages are queued with their context for
		// GetuiMessageInitListener to replay. Only one listener is registered per service
		// instance.
		if (ZhiyueApplication.getInstance().initState.get() < 1) {
			Logger2.debug("GetuiPushMessageService", "GetuiPushMessageService onReceiveMessageData < 1 ");
			// The list is created lazily. CopyOnWriteArrayList lets the listener iterate over it
			// while new messages are still being added.
			if (pendingMessages == null)
				pendingMessages = new CopyOnWriteArrayList<PendingMessage>();
			// 启动监听
			if (clientIdListener == null) {
				clientIdListener = new GetuiMessageInitListener(this);
				AnimationCallbacks.getInstance().addListener(clientIdListener);
			}
			pendingMessages.add(new PendingMessage(context, msg));
		} else {
			String pkg = context.getPackageName();
			ZhiyueApplication appContext = ZhiyueApplication.instance;
			// In debug builds the task runs even when msg is null. In release builds a null msg is
			// reported as NULL_BUNDLE instead.
			if (BuildConfig.DEBUG || msg != null) {
				Logger2.debug("GetuiPushMessageService",
						"packageName = " + pkg);
				getTaskExecutor(context).execute(new GetuiMessageTask(this, msg, context));
			} else {
				UserClickHelper helper = new UserClickHelper(appContext);
				helper.notifyMessage("unknown", "",
						UserClickHelper.NotifyResultCode.NULL_BUNDLE);
			}
		}
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		Logger2.debug("GetuiPushMessageService", "onReceiveClientId -> "
				+ "clientid = " + clientid);

		ZhiyueApplication app = ZhiyueApplication.instance;
		// The client id is logged between "c" and "a" only when it is non-null, but it is
		// committed and stored even when null.
		if (clientid != null)
			Logger2.infoUnconditional("GetuiPushMessageService", "c" + clientid
					+ "a");
		// Taken before the commit starts and stored as the token time.
		long tokenAcTime = Calendar.getInstance().getTimeInMillis();
		commitClientId(app.getModel(), clientid);

		app.getPushSettings().setGetuiClientId(clientid);
		app.getPushSettings().setGetuiTokenTime(tokenAcTime);

	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Logger2.debug("GetuiPushMessageService", "onReceiveOnlineState -> "
				+ (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Logger2.debug("GetuiPushMessageService", "onReceiveCommandResult -> "
				+ cmdMessage);
	}

	// 提交clientid
	private void commitClientId(final ZhiyueModel model, final String clientId) {
		// Runs asynchronously, so the settings are saved without waiting for the result.
		new CommitClientIdTask(this, model, clientId).execute();
	}

	class PendingMessage {
		Context context;
		GTTransmitMessage message;

		public PendingMessage(Context context, GTTransmitMessage message) {
			this.context = context;
			this.message = message;
		}

		public Context getContext() {
			return context;
		}

		public GTTransmitMessage getMessage() {
			return message;
		}

	}

	/**
	 * Requires the application context to be a ZhiyueApplication.
	 */
	TaskExecutor getTaskExecutor(Context context) {
		return ((ZhiyueApplication) context.getApplicationContext())
				.getTaskExecutor();
	}
}
