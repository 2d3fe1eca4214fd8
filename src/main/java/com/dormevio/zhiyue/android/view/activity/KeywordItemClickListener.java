/*
 * Click handler for one suggestion row. It puts the keyword at its position into the search input
 * and the activity's keyword field, starts the refresh indicator and calls commit. The row is made
 * unclickable first, so further taps on it do not start the search again.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class KeywordItemClickListener implements View.OnClickListener {
	final ExpertSearchActivity.KeywordAdapter adapter;
	final int position;

	KeywordItemClickListener(ExpertSearchActivity.KeywordAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		view.setClickable(false);
		adapter.searchActivity.searchInput.setText((CharSequence) adapter.mList.get(position));
		adapter.searchActivity.keyword = (String) adapter.mList.get(position);
		adapter.searchActivity.refreshLayout.startRefresh();
		adapter.searchActivity.commit();
		NBSEventTraceEngine.onClickEventExit();
	}
}
