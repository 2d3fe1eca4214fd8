/*
 * Closes the expert list's host activity when its back button is tapped, by calling finish on the
 * ExpertListPage2 it was built with.
 */
package com.dormevio.zhiyue.android.expert;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final ExpertListPage2 fragment;

    BackClickListener(ExpertListPage2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // ExpertListPage2.finish passes straight through to its activity's finish.
        fragment.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
