/*
 * Handler for the sort popup item that selects sort "1". It always dismisses the popup and sets
 * the sort label. It restarts the search only when the sort actually changes.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.dormevio.zhiyue.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TimeSortClickListener implements View.OnClickListener {
	final ExpertSearchActivity searchActivity;
	final PopupWindow popupWindow;

	TimeSortClickListener(ExpertSearchActivity activity, PopupWindow window) {
		searchActivity = activity;
		popupWindow = window;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		popupWindow.dismiss();
		if (!StringUtils.equals("1", searchActivity.sort)) {
			// next is reset to 0 before searchExperts so the response callback replaces the list
			// instead of appending to it.
			searchActivity.next = 0;
			searchActivity.sort = "1";
			searchActivity.searchExperts();
		}

		searchActivity.sortText.setText("\u6309\u65f6\u95f4\u6392\u5e8f");
		NBSEventTraceEngine.onClickEventExit();
	}
}
