/*
 * Runnable that saves the HelpTougaoActivity's current draft to the database when run.
 */
package com.dormevio.zhiyue.android.view.activity.help;

class TougaoRefreshRunnable implements Runnable {

	final HelpTougaoActivity activity;

	TougaoRefreshRunnable(HelpTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveDraftToDb();
	}

}
