/*
 * After a report is submitted, this shows "举报成功" for result 0 and "举报失败" for any other result,
 * then closes the report screen in either case.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.dormevio.zhiyue.android.view.action.CommentActionTask;

class InformSubmitCallback implements CommentActionTask.CommentCallback {
	final InformSubmitClickListener clickListener;

	InformSubmitCallback(InformSubmitClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(Integer result) {
		ToastHelper.showToastIfNotNull(clickListener.activity.app,
				result == 0 ? "举报成功" : "举报失败");
		clickListener.activity.finish();
	}
}
