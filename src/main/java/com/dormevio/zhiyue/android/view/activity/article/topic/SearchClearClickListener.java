/*
 * Clear button for the search history. A click wipes the kept history store, empties the history
 * adapter's rows and shows the empty-state view, all on the SubjectSearchActivity it was built
 * with.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClearClickListener implements View.OnClickListener{
    final SubjectSearchActivity searchActivity;

    SearchClearClickListener(SubjectSearchActivity subjectSearchActivity) {
        this.searchActivity = subjectSearchActivity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Both the store and the adapter are cleared, so the list on screen matches what is kept.
        searchActivity.searchHistoryStore.clear();
                searchActivity.historyAdapter.clearData();
        searchActivity.noneSearchView.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
