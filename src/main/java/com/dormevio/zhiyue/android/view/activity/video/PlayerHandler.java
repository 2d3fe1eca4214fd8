/*
 * Handler for the player's control messages: what 10010 calls sendProgressUpdate, and 10011 hides
 * the controller. Other codes only reach the base handleMessage.
 */
package com.dormevio.zhiyue.android.view.activity.video;

import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

	final CustomPLVideoView player;

	PlayerHandler(CustomPLVideoView player) {
		this.player = player;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 10010 shows the controls, 10011 hides them
		if (msg.what == 10010) {
			player.sendProgressUpdate();
		} else if (msg.what == 10011) {
			player.hide();
		}
	}
}
