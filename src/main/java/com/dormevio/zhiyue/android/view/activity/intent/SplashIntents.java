/*
 * Builds intents that reopen SplashActivity, either to resume a draft or to handle a push notice,
 * and reads their extras back. The "draft" extra tells the two apart: a draft launch sets it to
 * "draft" along with the draft's class name, and a push launch sets it to an empty string. Both
 * intents use FLAG_ACTIVITY_CLEAR_TOP, so an existing splash instance in the task has the
 * activities above it cleared.
 */
package com.dormevio.zhiyue.android.view.activity.intent;

import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.SplashActivity;

public class SplashIntents {

	public static String getNoticeType(Intent intent) {
		return intent.getStringExtra("noticeType");
	}

	public static String getDraftExtra(Intent intent) {
		return intent.getStringExtra("draft");
	}

	public static PushVO getPushVO(Intent intent) {
		// Returns null when the extra is missing or holds something other than a PushVO.
		if (intent.getSerializableExtra("pushv0") instanceof PushVO) {
			return (PushVO) intent.getSerializableExtra("pushv0");
		}
		return null;
	}

	public static int getNoticeId(Intent intent) {
		return intent.getIntExtra("noticeId", 0);
	}

	public static Intent createDraftSplashIntent(Context ctx, Draft draft) {
		Intent splash = new Intent(ctx, SplashActivity.class);
		// Only a marker and the class name are stored, not the draft's content, so the receiver
		// can only learn which Draft subclass is involved.
		splash.putExtra("draft", "draft");
		splash.putExtra("clazz", draft.getClass().getName());
		splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return splash;
	}

	public static Intent createPushSplashIntent(Context ctx, PushVO pushVo,
			int noticeType, int noticeId) {
		Intent splash = new Intent(ctx, SplashActivity.class);
		splash.putExtra("pushv0", pushVo);
		// noticeType is stored as a String, so getNoticeType returns it as text, such as "3" for
		// 3.
		splash.putExtra("noticeType", String.valueOf(noticeType));
		splash.putExtra("noticeId", noticeId);
		splash.putExtra("draft", "");
		splash.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return splash;
	}

}
