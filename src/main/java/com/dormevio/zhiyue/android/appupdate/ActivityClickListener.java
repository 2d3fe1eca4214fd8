/*
 * Handles a dialog click by asking the application singleton to exit, passing the activity given
 * at construction. The exit call sits between the click-trace enter and exit calls, so the traced
 * event spans it.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityClickListener implements ClickDialog.ClickListener {
	final AppUpdater.DialogDownloadListener opener;
	final Activity activity;

	ActivityClickListener(AppUpdater.DialogDownloadListener opener, Activity activity) {
		this.opener = opener;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		ZhiyueApplication.getInstance().exitApp(activity);
		NBSEventTraceEngine.onClickEventExit();
	}

}
