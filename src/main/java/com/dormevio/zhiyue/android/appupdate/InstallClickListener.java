/*
 * Install button for the forced-update prompt. It holds the downloaded APK and the activity that
 * started the download, and passes both to the owning listener's installApk when clicked, so
 * installing from here matches the foreground path. NBS calls bracket the click for tracing.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.view.widget.ClickDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

@NBSInstrumented
class InstallClickListener implements ClickDialog.ClickListener{

	final AppUpdater.DialogDownloadListener owner;
	final File apkFile;
	final Activity activity;

	InstallClickListener(AppUpdater.DialogDownloadListener owner, File apkFile, Activity activity) {
		this.owner = owner;
		this.apkFile = apkFile;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		owner.installApk(apkFile, activity);
		NBSEventTraceEngine.onClickEventExit();
	}
}
