/*
 * Tap handler for history rows. It reads the word at the tapped position from the history adapter,
 * writes it into the search field and passes it to addSearchHistory.
 */
package com.dormevio.zhiyue.android.view.activity.article.topic;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SubjectSearchActivity searchActivity;

    SearchItemClickListener(SubjectSearchActivity subjectSearchActivity) {
        this.searchActivity = subjectSearchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The enter and exit trace calls bracket the handler, so the whole tap is recorded as one
        // event.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        String word = searchActivity.historyAdapter.getWord(position);
        searchActivity.searchEditText.setText(word);
        searchActivity.addSearchHistory(word);
        NBSEventTraceEngine.onItemClickExit();
    }
}
