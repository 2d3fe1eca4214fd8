/*
 * Click listener built by SquareSearchActivity.KeywordAdapter with one keyword; a click searches
 * that keyword through the adapter's activity field.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchHistoryClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so searching a different keyword needs a new listener.
     */
    final String keyword;
    final SquareSearchActivity.KeywordAdapter owner;

    SearchHistoryClickListener(SquareSearchActivity.KeywordAdapter keywordAdapter, String str) {
        this.owner = keywordAdapter;
        this.keyword = str;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.owner.activity.search(this.keyword);
        NBSEventTraceEngine.onClickEventExit();
    }
}
