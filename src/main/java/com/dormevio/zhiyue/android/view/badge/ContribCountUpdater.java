/*
 * Registers a text badge for the contribution count with the application's BadgeManager. It then
 * pushes the contribution count already cached for the current user through ClipActionHelper.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.TextView;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.AppCounts;
import com.dormevio.zhiyue.android.api.model.meta.MyFeedback;
import com.dormevio.zhiyue.android.view.activity.community.counter.ContribCountBinder;

final class ContribCountUpdater implements Runnable {
	private final TextView countView;
	private final Context context;

	ContribCountUpdater(Context context, TextView countView) {
		this.context = context;
		this.countView = countView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();
		BadgeManager badgeManager = app.getBadgeManager();
		badgeManager.register(new KeyedCountDecorator(new ContribCountBinder(context,
				countView), 9));
		// Counts are looked up by the current user id. A missing AppCounts, a missing contribution
		// entry or one reporting no message leaves the badge registered with nothing pushed.
		AppCounts appCounts = app.getZhiyueModel().getAppCountsManager()
				.getAppCounts(app.getZhiyueModel().getUserId());
		if (appCounts != null) {
			MyFeedback myFeedback = appCounts.getContrib();
			if (myFeedback != null && !myFeedback.noMessage()) {

				// This passes the same 9 used for the registration above.
				ClipActionHelper.notifyCount(context, 0, myFeedback.getContribCount(), 9, false);
			}
		}
	}
}
