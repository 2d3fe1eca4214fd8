package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.db.SearchHistory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchHistoryClickListener2 implements View.OnClickListener {
	final String val$word;
	final SquareSearchActivity.HistoryAdapter this$0;

	SearchHistoryClickListener2(SquareSearchActivity.HistoryAdapter adapter, String s) {
		this.this$0 = adapter;
		this.val$word = s;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
        // Deletes by word alone, so every stored entry for this word goes; the list is then
        // reloaded so the removed row disappears from the adapter.
        this.this$0.this$0.searchHistoryDao.delete(new SearchHistory(this.val$word));
        this.this$0.this$0.refreshHistory();;
		NBSEventTraceEngine.onClickEventExit();
	}
}
