/*
 * Action named "myHelperWaitingReply" that picks a screen from the user's state. Anonymous users
 * go to the VIP login screen. Users whose isWarmUser flag is "1" open the waiting-for-reply help
 * list for the mutual clip. Everyone else goes to the mutual sign screen with code 52, as
 * MyHelperRepliedAction does.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.view.activity.help.HelpWaitMeReplyActivity;
import com.dormevio.zhiyue.android.view.activity.help.MutualSignActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class MyHelperWaitingReplyAction extends ActivityAction {

	static int type = 0;

	Activity activity;

	public MyHelperWaitingReplyAction(Activity activity) {
		super("myHelperWaitingReply", type);
		this.activity = activity;
	}

	@Override
	public void execute() {

		// The model is used without a null check, so it must be loaded before execute runs.
		ZhiyueModel model = ZhiyueApplication.getInstance().getZhiyueModel();
		if (model.isUserAnonymous()) {
			VipLoginActivity.start(activity);
		} else if ("1".equals(model.getUser().getIsWarmUser())) {
			// The app clips are read from the model again; getAppClips() is dereferenced without a
			// check, while a missing mutual clip is allowed.
			ClipMeta clipMeta = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips().getMutualClip();
			// An empty string is passed as the clip id when no mutual clip is configured.
			HelpWaitMeReplyActivity.start(activity, (clipMeta == null ? "" : clipMeta.getId()));
		} else {
			MutualSignActivity.start(activity, 52);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public boolean needLoginIn() {
		return true;
	}
}
