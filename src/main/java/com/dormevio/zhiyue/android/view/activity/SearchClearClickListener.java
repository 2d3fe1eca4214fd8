/*
 * Click handler that clears the search field of its SearchResultActivity by setting its text to
 * the empty string, between tracing enter and exit calls.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClearClickListener implements View.OnClickListener {

    final SearchResultActivity activity;

    SearchClearClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.searchEdit.setText("");
        NBSEventTraceEngine.onClickEventExit();
    }
}
