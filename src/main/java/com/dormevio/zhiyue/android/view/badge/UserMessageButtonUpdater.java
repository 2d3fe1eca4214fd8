/*
 * Registers a button badge for the given message type. For a signed-in user with cached counts, it
 * then pushes the whole user message count through ClipActionHelper.notifyUserMessage.
 * Registration happens even for anonymous users; only the push is skipped.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.Button;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.personal.UserMessageCount;

final class UserMessageButtonUpdater implements Runnable {
	private final Context context;
	private final Button button;
	/**
	 * Supplied by the caller and passed unchanged as the decorator's last argument, after 4 and
	 * null.
	 */
	private final int messageType;

	UserMessageButtonUpdater(Context context, Button button, int messageType) {
		this.context = context;
		this.button = button;
		this.messageType = messageType;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		ZhiyueModel mm = app.getZhiyueModel();
		BadgeManager badgeManager = app.getBadgeManager();
		// CappedButtonBadge wraps the button together with the limit 99.
		CappedButtonBadge buttonBadge = new CappedButtonBadge(button, 99);
		badgeManager.register(new KeyedCountDecorator(buttonBadge, 4, null,
				messageType));
		if (!mm.isUserAnonymous()) {
			AppCounts appCounts = mm.getAppCountsManager().getAppCounts(
					mm.getUserId());
			if (appCounts != null) {
				UserMessageCount userMsgCount = appCounts
						.getUser();
				// A whole UserMessageCount object is pushed rather than a single number, and only
				// when the cached counts contain a user entry.
				if (userMsgCount != null)
					ClipActionHelper.notifyUserMessage(context, userMsgCount, false);
			}
		}
	}
}
