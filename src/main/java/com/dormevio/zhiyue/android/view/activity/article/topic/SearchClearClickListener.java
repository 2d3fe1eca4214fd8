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
        // The in-memory history words are cleared and the adapter is refreshed, then the empty
        // view is shown.
        searchActivity.historyWords.clear();
                searchActivity.historyAdapter.refresh();
        searchActivity.historyEmptyView.setVisibility(View.VISIBLE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
