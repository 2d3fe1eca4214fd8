/*
 * Action named "jobHelper", taking no arguments. It sends anonymous users to the login screen and
 * everyone else to the job summary editor. needLoginIn returns true, for callers that check it
 * before dispatching.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.activity.job.ModifyJobSummary;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;

public class JobHelperHandler extends ActivityAction {

	static int argCount = 0;

	Activity activity;

	public JobHelperHandler(Activity activity) {
		super("jobHelper", JobHelperHandler.argCount);
		this.activity = activity;
		// The model field is declared further down; it is set once here and read on every execute.
		zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
	}

	@Override
	public void execute() {
		if (zhiyueModel.getUser().isAnonymous()) {
			VipLoginActivity.start(activity);
		}else{
			zhiyueModel.getUser();
			ModifyJobSummary.start(activity);
		}
	}

	private ZhiyueModel zhiyueModel;
	
	@Override
	public boolean needLoginIn() {
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}

}
