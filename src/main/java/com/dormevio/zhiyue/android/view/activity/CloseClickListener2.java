/*
 * Click handler that closes the search result activity at once, without consulting web view
 * history, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener2 implements View.OnClickListener {
	final SquareSearchResultActivity activity;

	CloseClickListener2(SquareSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		this.activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
