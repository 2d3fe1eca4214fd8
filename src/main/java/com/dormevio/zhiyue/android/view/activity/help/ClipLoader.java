/*
 * Looks up the stored draft for the activity's clipId in its draft DAO and, only if one exists,
 * posts it to the activity's handler as what 1 with the PostInfo in obj.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import android.os.Message;

import com.dormevio.zhiyue.android.data.model.PostInfo;

class ClipLoader implements Runnable {

	final HelpTougaoActivity activity;

	ClipLoader(HelpTougaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		PostInfo draft = activity.draftDao.queryPostInfo(activity.clipId);
		if (draft != null) {
			Message message = Message.obtain();
			message.obj = draft;
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}

}
