/*
 * For a signed-in user, registers an avatar pile badge and pushes a count of 1 when the cached
 * counts carry a non-blank view-me icon string. The icon string itself is not passed on here; it
 * only decides whether the push happens.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.widget.AvatarPileUpView;

final class ViewMeAvatarsUpdater implements Runnable {
	private final AvatarPileUpView avatarView;
	private final Context context;

	ViewMeAvatarsUpdater(Context context, AvatarPileUpView avatarView) {
		this.context = context;
		this.avatarView = avatarView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		ZhiyueModel mm = app.getZhiyueModel();
		if (!mm.isUserAnonymous()) {
			AppCounts appCounts = mm.getAppCountsManager().getAppCounts(
					mm.getUserId());
			// A missing AppCounts or a missing user extension falls back to an empty string
			// instead of dereferencing null.
			String viewMeIcons = (appCounts != null && appCounts.getUserExt() != null) ? appCounts
					.getUserExt().getViewMeIcons() : "";

			BadgeManager badgeManager = app.getBadgeManager();
			badgeManager.register(new KeyedCountDecorator(new AvatarCountBadge(
					avatarView), 37));
			// This push uses 2 as its second argument, where the dot updaters use 0, together with
			// the 37 used at registration.
			if (StringUtils.isNotBlank(viewMeIcons))
				ClipActionHelper.notifyCount(context, 2, 1, 37, false);
		}
	}
}
