/*
 * Handles a dialog click by passing the stored file and activity to the update listener's
 * installApk. The call sits between the click-trace enter and exit calls, so the traced event
 * spans the install request.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class FileClickListener implements ClickDialog.ClickListener {
	final AppUpdater.DialogDownloadListener opener;
	final File file;
	final Activity activity;

	FileClickListener(AppUpdater.DialogDownloadListener opener, File file, Activity activity) {
		this.opener = opener;
		this.file = file;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		opener.installApk(file, activity);
		NBSEventTraceEngine.onClickEventExit();
	}

}
