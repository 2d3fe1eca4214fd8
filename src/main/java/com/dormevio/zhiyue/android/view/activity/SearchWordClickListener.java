package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchWordClickListener implements View.OnClickListener {
	final String val$word;
	final SquareSearchActivity.HistoryAdapter this$0;

	SearchWordClickListener(SquareSearchActivity.HistoryAdapter adapter, String s) {
		this.this$0 = adapter;
		this.val$word = s;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// Runs the search with the tapped history word as the query.
		this.this$0.this$0.search(this.val$word);

		NBSEventTraceEngine.onClickEventExit();
	}
}
