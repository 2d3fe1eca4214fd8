/*
 * Click handler that closes the ExpertSearchActivity it was built with, wrapping the finish call
 * in NBSEventTraceEngine enter and exit calls so the click is traced.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener2 implements View.OnClickListener {
	final ExpertSearchActivity searchActivity;

	BackClickListener2(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		searchActivity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
