/*
 * Click handler bound to one word in the search history list that runs a new search for that word
 * through the owning activity, between the trace engine's enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchWordClickListener implements View.OnClickListener {
	final String word;
	final SquareSearchActivity.HistoryAdapter adapter;

	SearchWordClickListener(SquareSearchActivity.HistoryAdapter adapter, String word) {
		this.adapter = adapter;
		this.word = word;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		this.adapter.activity.search(this.word);

		NBSEventTraceEngine.onClickEventExit();
	}
}
