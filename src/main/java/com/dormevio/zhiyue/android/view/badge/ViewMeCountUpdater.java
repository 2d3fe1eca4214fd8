/*
 * For a signed-in user, registers a text badge for the view-me total. It pushes the cached total
 * through ClipActionHelper only when that total exceeds the count handed in by the caller.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.model.ZhiyueModel;

final class ViewMeCountUpdater implements Runnable {
	private final TextView countView;
	private final Context context;
	/**
	 * A caller-supplied baseline, used only as the threshold for the push below.
	 */
	private final int count;

	ViewMeCountUpdater(Context context, TextView countView, int count) {
		this.context = context;
		this.countView = countView;
		this.count = count;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		ZhiyueModel mm = app.getZhiyueModel();
		if (!mm.isUserAnonymous()) {
			AppCounts appCounts = mm.getAppCountsManager().getAppCounts(
					mm.getUserId());
			// With no cached counts or no user extension, the total falls back to 0. Example: a
			// total of 12 against a count of 10 pushes 12, while a total of 10 against 10 pushes
			// nothing.
			int viewMeTotal = (appCounts != null && appCounts.getUserExt() != null) ? appCounts
					.getUserExt().getViewMeTotal() : 0;
			BadgeManager badgeManager = app.getBadgeManager();
			// The badge is registered whether or not the push below fires.
			badgeManager.register(new KeyedCountDecorator(new LimitedTextCountBadge(
					countView), 35));
			// only announce when the total grew beyond the count already shown
			if (viewMeTotal > count) {
				ClipActionHelper.notifyCount(context, 2, viewMeTotal, 35, false);
			}
		}
	}
}
