/*
 * Click handler for ExpertSearchActivity that empties the search input and hides the delete icon.
 * It reads both views straight from the activity's fields, inside NBSEventTraceEngine enter and
 * exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearTextClickListener implements View.OnClickListener {
	final ExpertSearchActivity searchActivity;

	ClearTextClickListener(ExpertSearchActivity activity) {
		searchActivity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		searchActivity.searchInput.setText("");
		searchActivity.deleteIcon.setVisibility(View.GONE);
		NBSEventTraceEngine.onClickEventExit();
	}
}
