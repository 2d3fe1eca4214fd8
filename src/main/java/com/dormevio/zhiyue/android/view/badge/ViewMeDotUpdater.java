/*
 * For a signed-in user, registers an image dot badge and pushes a count of 1 when the counts
 * manager reports that the view-me last entry changed.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.manager.AppCountsManager;

final class ViewMeDotUpdater implements Runnable {

	private final ImageView dotView;
	private final Context context;

	ViewMeDotUpdater(Context context, ImageView dotView) {
		this.context = context;
		this.dotView = dotView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		ZhiyueModel mm = app.getZhiyueModel();
		if (!mm.isUserAnonymous()) {
			AppCountsManager appCountsManager = mm.getAppCountsManager();
			BadgeManager badgeManager = app.getBadgeManager();

			badgeManager.register(new KeyedCountDecorator(new ImageCountBadge(dotView),
					36));
			// Only a changed flag is checked, not a total. The push uses 0 as its second argument
			// and the same 36 as the registration.
			if (appCountsManager.isViewMeLastChanged())
				ClipActionHelper.notifyCount(context, 0, 1, 36, false);
		}
	}
}
