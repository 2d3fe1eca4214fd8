package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseClickListener2 implements View.OnClickListener {
	final SquareSearchResultActivity this$0;

	CloseClickListener2(SquareSearchResultActivity squaresearchresultactivity) {
		this.this$0 = squaresearchresultactivity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Closes the result screen at once, whatever web history exists, unlike the back button.
		this.this$0.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
