/*
 * Click handler that shows the footer's loading state and starts a new SearchTask for the
 * activity's current query q.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.os.AsyncTask;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchStartClickListener implements View.OnClickListener {

	final SearchResultActivity activity;
	
	SearchStartClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// The loading indicator is shown before the task starts, so the footer reflects the
		// pending search at once.
		activity.loadMoreFooter.showLoading();
		// A new task is made per click because an AsyncTask instance cannot be executed twice.
		SearchResultActivity.SearchTask searchTask = activity.new SearchTask();
		String[] params = { activity.q };
		if (!(searchTask instanceof AsyncTask)) {
			searchTask.execute(params);
		} else {
			NBSAsyncTaskInstrumentation.execute((AsyncTask) searchTask, params);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

}
