/*
 * Handles the dialog's hide button. It marks the owner as downloading in the background, closes
 * the progress dialog, and shows a notice, while the task keeps running. The NBS enter and exit
 * calls bracket the handler for click tracing.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.utils.ToastHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackgroundClickListener implements View.OnClickListener{

	final AppUpdater owner;

	BackgroundClickListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		owner.inBackground = true;
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		ToastHelper.showToastResource(owner.activity, R.string.background_downloading_notice);
		NBSEventTraceEngine.onClickEventExit();
	}
}
