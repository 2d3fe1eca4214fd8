/*
 * Runs a one-time auto-scroll of the clip pager: a message with what 1 shows page 1 and queues
 * what 0 after 1500 ms, which returns to page 0 and ends.
 */
package com.dormevio.zhiyue.android.view.navigation.bar;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final ClipNavigator navigator;

	AutoScrollHandler(ClipNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		navigator.pager.setCurrentItem(msg.what, true);
		if (msg.what == 0 || msg.what > 1) {
			return;
		}
		msg = Message.obtain();
		msg.what = 0;
		navigator.handler.sendMessageDelayed(msg, 1500);
	}
}
