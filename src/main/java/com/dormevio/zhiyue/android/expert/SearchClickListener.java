/*
 * Opens the expert search screen from the expert list's activity when the header's search entry is
 * tapped.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.dormevio.zhiyue.android.view.activity.ExpertSearchActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SearchClickListener implements View.OnClickListener {
    final ExpertListPage2 fragment;

    SearchClickListener(ExpertListPage2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // fragment is the ExpertListPage2 that created this listener, and its activity starts the
        // search.
        ExpertSearchActivity.start(fragment.activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
