/*
 * Click handler bound to one history word. It deletes a SearchHistory built from that word through
 * the activity's DAO and then asks the activity to refresh the history list, so the refreshed list
 * no longer holds it.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.dormevio.zhiyue.android.db.SearchHistory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchHistoryClickListener2 implements View.OnClickListener {
	final String word;
	final SquareSearchActivity.HistoryAdapter adapter;

	SearchHistoryClickListener2(SquareSearchActivity.HistoryAdapter adapter, String word) {
		this.adapter = adapter;
		this.word = word;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
        this.adapter.activity.searchHistoryDao.delete(new SearchHistory(this.word));
        this.adapter.activity.refreshHistory();
		NBSEventTraceEngine.onClickEventExit();
	}
}
