/*
 * Click handler that opens the sort popup of ExpertSearchActivity by passing the clicked view to
 * showSortPopup, bracketed by NBSEventTraceEngine enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
	final ExpertSearchActivity searchActivity;

	SearchClickListener(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		searchActivity.showSortPopup(view);
		NBSEventTraceEngine.onClickEventExit();
	}
}
