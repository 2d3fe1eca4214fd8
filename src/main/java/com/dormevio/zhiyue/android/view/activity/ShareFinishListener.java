/*
 * VipFinishCallback whose onFinish finishes the ShareActivity it was built with.
 */
package com.dormevio.zhiyue.android.view.activity;

import com.dormevio.zhiyue.android.view.activity.vip.VipActivityHost;

class ShareFinishListener implements VipActivityHost.VipFinishCallback {

	final ShareActivity activity;
	
	ShareFinishListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.finish();
	}

}
