/*
 * Click handler that forwards each click to onActionClick on the FrameActivityBase given at
 * construction, bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BaseActionClickListener implements View.OnClickListener {
	final FrameActivityBase activity;

	BaseActionClickListener(FrameActivityBase base) {
		activity = base;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		activity.onActionClick();
		NBSEventTraceEngine.onClickEventExit();
	}
}
