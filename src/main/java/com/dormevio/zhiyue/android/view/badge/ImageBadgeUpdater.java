/*
 * Registers an image badge for the given ImageView with the application's BadgeManager. Unlike the
 * other updaters, it makes no anonymity check and pushes no initial count.
 */
package com.dormevio.zhiyue.android.view.badge;

import android.content.Context;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.ZhiyueApplication;

final class ImageBadgeUpdater implements Runnable {
	private final ImageView imageView;
	private final Context context;

	ImageBadgeUpdater(Context context, ImageView imageView) {
		this.context = context;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();

		BadgeManager badgeManager = app.getBadgeManager();
		// This decorator takes a third argument, null, where most other updaters pass only the
		// badge and a number.
		badgeManager.register(new KeyedCountDecorator(new ImageCountBadge(imageView),
				3, null));
	}

}
