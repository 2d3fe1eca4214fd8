/*
 * Handles the dialog's cancel button. It marks the owner canceled, cancels the running task, and
 * closes the dialog. The NBS calls bracket the handler for click tracing.
 */
package com.dormevio.zhiyue.android.appupdate;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener{

	final AppUpdater owner;

	CancelClickListener(AppUpdater owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		owner.canceled = true;
		owner.cancelDownload();
		if (owner.dialog != null) {
			owner.dialog.dismiss();
		}
		NBSEventTraceEngine.onClickEventExit();
	}
}
