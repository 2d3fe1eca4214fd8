/*
 * Handles the server reply to a follow or unfollow request made from the keyword feed screen. The
 * reply is parsed as a NormalResultCode. When the reply succeeds with result 0, the new follow
 * state is stored in the activity's followPosition and the follow button is restyled. A subscribe
 * click is reported only when following.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.NormalResultCode;
import com.dormevio.zhiyue.android.view.action.QueryTask;
import com.dormevio.zhiyue.android.view.action.UserClickHelper;
import com.okhttplib.a_2;
import com.okhttplib.a.e;

import java.io.IOException;

class KeyWordSubscribeCallback extends e {

	/**
	 * 0 means the request was a follow; any other value is handled as an unfollow.
	 */
	final int actionType;
	final KeyWordFeedActivity activity;

	KeyWordSubscribeCallback(KeyWordFeedActivity activity, int actionType) {
		this.activity = activity;
		this.actionType = actionType;
	}

	@Override
	public Class parserResultBean() {
		return NormalResultCode.class;
	}

	@Override
	public void onResponse(a_2 response) throws IOException {
		super.onResponse(response);
		// Re-enabled before any checks, so the button works again even when the request failed or
		// the result code is not 0.
		activity.followButton.setClickable(true);
		if (response.atg()) {
			NormalResultCode code = (NormalResultCode) response.getData();
			if (code != null && code.getResult() == 0) {
				if (actionType == 0) {
					// 1 records the followed state; the unfollow branch below sets 0.
					activity.followPosition = 1;

					new UserClickHelper(ZhiyueApplication.getInstance()).reportClick("subscribe", "", KeyWordFeedActivity.entry, activity.categoryId,
							(QueryTask.QueryCallback) null);
					// Shows the followed label, "已关注".
					activity.followButton.setText("已关注");
					activity.followButton.setTextColor(activity.getResources().getColor(R.color.iOS7_b));
					activity.followButton.setBackgroundResource(R.drawable.shape_e0_2);
				} else {
					activity.followPosition = 0;
					activity.followButton.setText("关注");
					activity.followButton.setTextColor(activity.getResources().getColor(R.color.font_white));
					activity.followButton.setBackgroundResource(R.drawable.shape_h0_2);
				}
			}
		}
	}
}
